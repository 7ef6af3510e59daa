package jp.velmero

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import settingaddress.SettingAddressVM

/**
 * The account settings' definitions that StartModule doesn't hold (issue 15): the address screen's
 * form view model (SettingAddressFragment injects it by type; it takes no dependencies).
 */
object AccountModule {
    val module = module {
        viewModel { SettingAddressVM() }
    }
}
