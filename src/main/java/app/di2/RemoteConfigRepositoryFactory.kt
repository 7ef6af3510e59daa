/*
 * Koin definition that builds a DepositRepositoryImpl from the scope's DepositApi and
 * ChargeOrderSource, ignoring the passed parameters.
 */
package app.di2

import api.DepositApi as ChargeApi
import app.data.repository.DepositRepositoryImpl
import config.remote.ChargeOrderSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigRepositoryFactory : Function2<Scope, ParametersHolder, DepositRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositRepositoryImpl {
        // Both lookups are unqualified; ChargeApi here is the import alias for DepositApi.
        val receiver = scope.get(ChargeApi::class, null, null) as ChargeApi
        val source = scope.get(ChargeOrderSource::class, null, null) as ChargeOrderSource
        return DepositRepositoryImpl(receiver, source)
    }
}
