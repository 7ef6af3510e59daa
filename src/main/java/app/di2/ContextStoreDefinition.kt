package app.di2

import app.net.ConnectivityInterceptor
import org.koin.android.ext.koin.androidContext

object ContextStoreDefinition : Function2<im.d, fm.a_2, ConnectivityInterceptor> {
    override fun invoke(scope: im.d, parameters: fm.a_2): ConnectivityInterceptor {
        // Every invoke returns a new ConnectivityInterceptor built from this scope.
        return ConnectivityInterceptor(scope.androidContext())
    }
}
