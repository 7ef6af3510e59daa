/*
 * Koin definition that builds AccountViewModel from six dependencies, each resolved by type with
 * no qualifier.
 */
package app.di

import app.account.AccountViewModel
import app.contracts.AuthRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.scheduling.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListViewModelDefinition : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountViewModel {
        // Arguments are resolved left to right in constructor order. If any type has no binding,
        // Koin throws before the view model is built.
        return AccountViewModel(
            scope.get<AuthRepository>(),
            scope.get<SchedulerProvider>(),
            scope.get<TokenRepository>(),
            scope.get<SettingRepository>(),
            scope.get<SessionContract>(),
            scope.get<TimerCountdownRepository>(),
        )
    }
}
