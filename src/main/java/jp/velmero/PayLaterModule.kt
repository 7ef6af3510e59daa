package jp.velmero

import org.koin.dsl.module

/**
 * Pay later: the view models of the charge application screens
 * (BratenexChargeActivity and its steps), under the types the screens inject; and those of the
 * repayment screens (BratenexPaymentActivity: list, confirmation, store, payment information,
 * history) come from app/di's DataModuleHolder.
 */
object PayLaterModule {
    val module = module {
    }
}
