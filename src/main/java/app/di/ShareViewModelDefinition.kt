/*
 * Koin definition that, whatever its name, builds PassCodeSettingViewModel from the encrypted
 * preferences and the session contract, both resolved by type without qualifiers.
 */
package app.di

import app.prefs.EncryptedPreferences
import app.settings.passcode.PassCodeSettingViewModel
import app.contracts.SessionContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareViewModelDefinition : Function2<Scope, ParametersHolder, PassCodeSettingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassCodeSettingViewModel {
        return PassCodeSettingViewModel(scope.get<EncryptedPreferences>(), scope.get<SessionContract>())
    }
}
