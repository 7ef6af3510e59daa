package jp.velmero

import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.BratenexPaymentInformationViewModel
import app.charge.bratenex.BratenexPaymentListViewModel
import app.charge.bratenex.PaymentHistoryVM
import app.charge.bratenex.PaymentViewModel
import app.di.PaymentMethodListViewModelDefinition
import app.di.RepaymentFlowsDefinition
import app.charge.bratenex.ChargeAmountConfirmationVM
import app.charge.bratenex.ChargeAmountInputViewModel
import app.charge.bratenex.PhoneNumberConfirmationViewModel
import app.charge.bratenex.SmsCodeInputViewModel
import app.charge.bratenex.TermsOfServiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Pay later (issue 12): the view models of the charge application screens
 * (BratenexChargeActivity and its steps), under the types the screens inject; and those of the
 * repayment screens (BratenexPaymentActivity: list, confirmation, store, payment information,
 * history), app.di's definitions where the first commit has them.
 */
object PayLaterModule {
    val module = module {
        viewModel { BratenexChargeVM(get(), get()) }
        viewModel { TermsOfServiceViewModel(get(), get()) }
        viewModel { PhoneNumberConfirmationViewModel(get()) }
        viewModel { SmsCodeInputViewModel(get(), get()) }
        viewModel { ChargeAmountInputViewModel(get()) }
        viewModel { ChargeAmountConfirmationVM(get()) }
        viewModel { PaymentViewModel(get()) }
        viewModel { BratenexPaymentListViewModel(get()) }
        viewModel(definition = RepaymentFlowsDefinition)
        viewModel(definition = PaymentMethodListViewModelDefinition)
        viewModel { BratenexPaymentInformationViewModel() }
        viewModel { PaymentHistoryVM(get()) }
    }
}
