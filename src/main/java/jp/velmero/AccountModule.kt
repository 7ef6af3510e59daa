package jp.velmero

import org.koin.dsl.module

/**
 * The account settings' definitions that StartModule doesn't hold. The address screen's
 * form view model (SettingAddressVM) comes from app/di's DataModuleHolder.
 */
object AccountModule {
    val module = module {
    }
}
