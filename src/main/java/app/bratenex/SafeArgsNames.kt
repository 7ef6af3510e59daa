package app.bratenex

/** The short names the screens use for the Safe-Args directions of the charge graph. */
typealias ActionChargeAmountConfirmationToApplicationCompleted =
    ActionBratenexChargeAmountConfirmationFragmentToBratenexChargeApplicationCompletedFragment
