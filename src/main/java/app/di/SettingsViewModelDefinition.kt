package app.di

import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.scheduling.SchedulerProvider
import lk.t_2
import ui.touch.NotificationSettingsViewModel

/**
 * Despite its name, this builds NotificationSettingsViewModel, with arguments in constructor
 * order: SessionContract, SchedulerProvider, then SettingRepository.
 */
object SettingsViewModelDefinition : Function2<im.d, fm.a_2, NotificationSettingsViewModel> {
    override fun invoke(scope: im.d, parameters: fm.a_2): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(scope.a<SessionContract>(null, t_2.a(SessionContract::class.java), null), scope.a<SchedulerProvider>(null, t_2.a(SchedulerProvider::class.java), null),scope.a<SettingRepository>(null, t_2.a(SettingRepository::class.java), null))
    }
}
