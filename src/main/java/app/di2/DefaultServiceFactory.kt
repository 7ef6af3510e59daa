package app.di2

import app.scheduling.DefaultSchedulerProvider

object DefaultServiceFactory : Function2<im.d, fm.a_2, DefaultSchedulerProvider> {
    override fun invoke(scope: im.d, params: fm.a_2): DefaultSchedulerProvider {
        // Each call constructs a new provider and resolves nothing from the scope.
        return DefaultSchedulerProvider()
    }
}
