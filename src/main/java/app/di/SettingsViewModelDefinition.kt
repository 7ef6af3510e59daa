package app.di

import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.scheduling.SchedulerProvider
import ui.touch.NotificationSettingsViewModel

/**
 * Despite its name, this builds NotificationSettingsViewModel, with arguments in constructor
 * order: SessionContract, SchedulerProvider, then SettingRepository.
 */
object SettingsViewModelDefinition : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationSettingsViewModel> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(scope.get<SessionContract>(), scope.get<SchedulerProvider>(),scope.get<SettingRepository>())
    }
}
