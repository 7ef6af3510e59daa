/*
 * Koin definition that builds NotificationSettingsViewModel from three dependencies, each resolved
 * by type.
 */
package app.di

import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.scheduling.SchedulerProvider
import ui.touch.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsViewModelDefinition : Function2<Scope, ParametersHolder, NotificationSettingsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationSettingsViewModel {
        // The constructor order is session, then scheduler, then settings; each get throws if its
        // type has no binding.
        return NotificationSettingsViewModel(scope.get<SessionContract>(), scope.get<SchedulerProvider>(),scope.get<SettingRepository>())
    }
}
