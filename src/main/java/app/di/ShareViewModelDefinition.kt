package app.di

import app.prefs.EncryptedPreferences
import app.settings.passcode.PassCodeSettingViewModel
import app.contracts.SessionContract

/**
 * Despite its name, this builds PassCodeSettingViewModel from EncryptedPreferences and
 * SessionContract, each looked up by class alone.
 */
object ShareViewModelDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PassCodeSettingViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PassCodeSettingViewModel {
        return PassCodeSettingViewModel(scope.get<EncryptedPreferences>(), scope.get<SessionContract>())
    }
}
