/*
 * Koin definition that returns a new DefaultSchedulerProvider on every call, reading nothing from
 * the scope or the parameters.
 */
package app.di2

import app.scheduling.DefaultSchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultServiceFactory : Function2<Scope, ParametersHolder, DefaultSchedulerProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): DefaultSchedulerProvider {
        return DefaultSchedulerProvider()
    }
}
