package app.bratenex

/** The short names the screens use for the Safe-Args directions of the charge graph. */
typealias ActionChargeAmountConfirmationToApplicationCompleted =
    ActionBratenexChargeAmountConfirmationFragmentToBratenexChargeApplicationCompletedFragment

/** The short names the repayment screens use for the Safe-Args directions of the repayment graph. */
typealias ActionPaymentListToPaymentConfirmation =
    ActionBratenexPaymentListFragmentToBratenexPaymentConfirmationFragment
typealias ActionPaymentListToPaymentInformation =
    ActionBratenexPaymentListFragmentToBratenexPaymentInformationFragment
typealias ActionTermsOfServiceToPaymentMethodList =
    ActionBratenexTermsOfServiceFragmentToBratenexPaymentMethodListFragment
