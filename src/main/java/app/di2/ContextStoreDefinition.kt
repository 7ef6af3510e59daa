/*
 * Koin definition body that wraps the Android context in a ConnectivityInterceptor;
 * androidContext() throws if Koin was started without one.
 */
package app.di2

import app.net.ConnectivityInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextStoreDefinition : Function2<Scope, ParametersHolder, ConnectivityInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityInterceptor {
        return ConnectivityInterceptor(scope.androidContext())
    }
}
