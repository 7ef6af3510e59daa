package app.di

import app.account.AccountViewModel
import app.contracts.AuthRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TimerCountdownRepository
import app.contracts.TokenRepository
import app.scheduling.SchedulerProvider
import lk.t_2

/**
 * Despite its name, this builds AccountViewModel. Its six arguments are positional, so their order
 * must follow the constructor.
 */
object ListViewModelDefinition : Function2<im.d, fm.a_2, AccountViewModel> {
    override fun invoke(scope: im.d, parameters: fm.a_2): AccountViewModel {
        return AccountViewModel(
            scope.a<AuthRepository>(null, t_2.a(AuthRepository::class.java), null),
            scope.a<SchedulerProvider>(null, t_2.a(SchedulerProvider::class.java), null),
            scope.a<TokenRepository>(null, t_2.a(TokenRepository::class.java), null),
            scope.a<SettingRepository>(null, t_2.a(SettingRepository::class.java), null),
            scope.a<SessionContract>(null, t_2.a(SessionContract::class.java), null),
            scope.a<TimerCountdownRepository>(null, t_2.a(TimerCountdownRepository::class.java), null),
        )
    }
}
