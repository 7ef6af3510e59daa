package jp.velmero

import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.ChargeAmountConfirmationVM
import app.charge.bratenex.ChargeAmountInputViewModel
import app.charge.bratenex.PhoneNumberConfirmationViewModel
import app.charge.bratenex.SmsCodeInputViewModel
import app.charge.bratenex.TermsOfServiceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Pay later (issue 12): the view models of the charge application screens
 * (BratenexChargeActivity and its steps), under the types the screens inject.
 */
object PayLaterModule {
    val module = module {
        viewModel { BratenexChargeVM(get(), get()) }
        viewModel { TermsOfServiceViewModel(get(), get()) }
        viewModel { PhoneNumberConfirmationViewModel(get()) }
        viewModel { SmsCodeInputViewModel(get(), get()) }
        viewModel { ChargeAmountInputViewModel(get()) }
        viewModel { ChargeAmountConfirmationVM(get()) }
    }
}
