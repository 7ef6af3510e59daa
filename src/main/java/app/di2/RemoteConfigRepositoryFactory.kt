package app.di2

import api.ChargeApi
import app.data.repository.DepositRepositoryImpl
import config.remote.ChargeOrderSource

object RemoteConfigRepositoryFactory : Function2<im.d, fm.a_2, DepositRepositoryImpl> {
    override fun invoke(scope: im.d, params: fm.a_2): DepositRepositoryImpl {
        val receiver = scope.a(null, ChargeApi::class, null) as ChargeApi
        val source = scope.a(null, ChargeOrderSource::class, null) as ChargeOrderSource
        // Needs both ChargeApi and ChargeOrderSource in the scope, passed in that order.
        return DepositRepositoryImpl(receiver, source)
    }
}
