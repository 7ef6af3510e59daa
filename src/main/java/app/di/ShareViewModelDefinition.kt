package app.di

import app.prefs.EncryptedPreferences
import app.settings.passcode.PassCodeSettingViewModel
import app.contracts.SessionContract
import lk.t_2

/**
 * Despite its name, this builds PassCodeSettingViewModel from EncryptedPreferences and
 * SessionContract, each looked up by class alone.
 */
object ShareViewModelDefinition : Function2<im.d, fm.a_2, PassCodeSettingViewModel> {
    override fun invoke(scope: im.d, parameters: fm.a_2): PassCodeSettingViewModel {
        return PassCodeSettingViewModel(scope.a<EncryptedPreferences>(null, t_2.a(EncryptedPreferences::class.java), null), scope.a<SessionContract>(null, t_2.a(SessionContract::class.java), null))
    }
}
