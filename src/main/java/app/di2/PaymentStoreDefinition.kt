package app.di2

import config.remote.RemoteChargeOrderSource
import org.koin.core.parameter.ParametersHolder

object PaymentStoreDefinition : Function2<im.d, ParametersHolder, RemoteChargeOrderSource> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): RemoteChargeOrderSource {
        // Nothing is taken from scope, and each call returns a fresh RemoteChargeOrderSource.
        return RemoteChargeOrderSource()
    }
}
