package app.di2

import app.net.ConnectivityInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder

object ContextStoreDefinition : Function2<im.d, ParametersHolder, ConnectivityInterceptor> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): ConnectivityInterceptor {
        // Every invoke returns a new ConnectivityInterceptor built from this scope.
        return ConnectivityInterceptor(scope.androidContext())
    }
}
