package app.di

import app.auth.resetpassword.ResetPasswordViewModel
import app.contracts.AuthRepository
import app.contracts.SmsRepository
import app.contracts.TimerCountdownRepository
import app.scheduling.SchedulerProvider
import kotlin.jvm.internal.Reflection
import im.a
import org.koin.core.parameter.ParametersHolder

/**
 * Despite its name, this builds ResetPasswordViewModel.
 */
object HomeViewModelDefinition : Function2<im.d, ParametersHolder, ResetPasswordViewModel> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): ResetPasswordViewModel {
        val smsRepo = scope.a<SmsRepository>(null, Reflection.getOrCreateKotlinClass(SmsRepository::class.java), null)
        val authRepo = scope.a<AuthRepository>(null, Reflection.getOrCreateKotlinClass(AuthRepository::class.java), null)
        val scheduler = scope.a<SchedulerProvider>(null, Reflection.getOrCreateKotlinClass(SchedulerProvider::class.java), null)
        val countdown = scope.a<TimerCountdownRepository>(null, Reflection.getOrCreateKotlinClass(TimerCountdownRepository::class.java), null)
        // The lookups above run in a different order from the constructor, which takes auth, SMS,
        // countdown, then scheduler, so keep the argument positions matched to the constructor.
        return ResetPasswordViewModel(authRepo, smsRepo, countdown , scheduler)
    }
}
