/*
 * Koin definition that, whatever its name, builds ResetPasswordViewModel by resolving four
 * dependencies from the scope and passing them to the constructor.
 */
package app.di

import app.auth.resetpassword.ResetPasswordViewModel
import app.contracts.AuthRepository
import app.contracts.SmsRepository
import app.contracts.TimerCountdownRepository
import app.scheduling.SchedulerProvider
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeViewModelDefinition : Function2<Scope, ParametersHolder, ResetPasswordViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordViewModel {
        // Each get uses a null qualifier and null parameters, so it matches only an unqualified
        // binding of that type.
        val smsRepo = scope.get<SmsRepository>(Reflection.getOrCreateKotlinClass(SmsRepository::class.java), null, null)
        val authRepo = scope.get<AuthRepository>(Reflection.getOrCreateKotlinClass(AuthRepository::class.java), null, null)
        val scheduler = scope.get<SchedulerProvider>(Reflection.getOrCreateKotlinClass(SchedulerProvider::class.java), null, null)
        val countdown = scope.get<TimerCountdownRepository>(Reflection.getOrCreateKotlinClass(TimerCountdownRepository::class.java), null, null)
        // The argument order differs from the resolution order above: authRepo first, then
        // smsRepo, countdown and scheduler, as the constructor expects.
        return ResetPasswordViewModel(authRepo, smsRepo, countdown , scheduler)
    }
}
