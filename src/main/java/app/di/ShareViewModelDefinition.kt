package app.di

import app.prefs.EncryptedPreferences
import app.settings.passcode.PassCodeSettingViewModel
import app.contracts.SessionContract

/**
 * Despite its name, this builds PassCodeSettingViewModel from EncryptedPreferences and
 * SessionContract, each looked up by class alone.
 */
object ShareViewModelDefinition : Function2<im.d, fm.a_2, PassCodeSettingViewModel> {
    override fun invoke(scope: im.d, parameters: fm.a_2): PassCodeSettingViewModel {
        return PassCodeSettingViewModel(scope.get<EncryptedPreferences>(), scope.get<SessionContract>())
    }
}
