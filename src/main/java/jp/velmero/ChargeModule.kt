package jp.velmero

import app.charge.ChargeViewModel
import app.payment2.PaymentViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The charge screens' view models (gift code, convenience store, Pay-easy, Seven Bank ATM, credit card), come from
 * app/di's DataModuleHolder; here, the credit card form's, which it doesn't name.
 */
object ChargeModule {
    val module = module {
        viewModel { app.payment2.ChargeViewModel(get(), get()) }
    }
}
