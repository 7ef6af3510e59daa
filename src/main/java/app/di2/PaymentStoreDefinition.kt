/*
 * Koin definition body that returns a new RemoteChargeOrderSource on each call, reading neither
 * scope nor parameters.
 */
package app.di2

import config.remote.RemoteChargeOrderSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentStoreDefinition : Function2<Scope, ParametersHolder, RemoteChargeOrderSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteChargeOrderSource {
        return RemoteChargeOrderSource()
    }
}
