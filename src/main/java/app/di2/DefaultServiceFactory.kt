package app.di2

import app.scheduling.DefaultSchedulerProvider
import org.koin.core.parameter.ParametersHolder

object DefaultServiceFactory : Function2<im.d, ParametersHolder, DefaultSchedulerProvider> {
    override fun invoke(scope: im.d, params: ParametersHolder): DefaultSchedulerProvider {
        // Each call constructs a new provider and resolves nothing from the scope.
        return DefaultSchedulerProvider()
    }
}
