package app.di

import app.prefs.EncryptedPreferences
import app.settings.passcode.PassCodeSettingViewModel
import app.contracts.SessionContract
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds PassCodeSettingViewModel from EncryptedPreferences and
 * SessionContract, each looked up by class alone.
 */
object ShareViewModelDefinition : Function2<im.d, ParametersHolder, PassCodeSettingViewModel> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): PassCodeSettingViewModel {
        return PassCodeSettingViewModel(scope.get<EncryptedPreferences>(), scope.get<SessionContract>())
    }
}
