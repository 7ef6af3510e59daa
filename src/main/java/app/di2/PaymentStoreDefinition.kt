package app.di2

import config.remote.RemoteChargeOrderSource

object PaymentStoreDefinition : Function2<im.d, fm.a_2, RemoteChargeOrderSource> {
    override fun invoke(scope: im.d, parameters: fm.a_2): RemoteChargeOrderSource {
        // Nothing is taken from scope, and each call returns a fresh RemoteChargeOrderSource.
        return RemoteChargeOrderSource()
    }
}
