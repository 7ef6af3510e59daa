package jp.velmero

import app.charge.ChargeViewModel
import app.charge.store.ChargeStoreViewModel
import app.giftcode.GiftCodeViewModel
import app.payment2.PaymentViewModel
import charge.payeasy.ChargePayeasyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The charge screens' view models (gift code, convenience store, Pay-easy, Seven Bank ATM, credit card), which
 * app/di's DataModuleHolder names through *Definition objects the first commit lacks.
 */
object ChargeModule {
    val module = module {
        viewModel { GiftCodeViewModel(get(), get(), get()) }
        viewModel { ChargeStoreViewModel(get(), get(), get(), get()) }
        viewModel { ChargePayeasyViewModel(get(), get(), get(), get()) }
        viewModel { ChargeViewModel(get(), get(), get()) }
        // Credit card: the charge screen and its steps (CreditViewModel = PaymentViewModel), the card form.
        viewModel { PaymentViewModel(get(), get(), get(), get()) }
        viewModel { app.payment2.ChargeViewModel(get(), get()) }
    }
}
