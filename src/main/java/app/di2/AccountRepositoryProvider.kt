/*
 * Koin factory that resolves the MembershipApi binding from the calling scope and passes it to a
 * new MaintenanceRepositoryImpl on every invocation.
 */
package app.di2

import api.MembershipApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.MaintenanceRepositoryImpl

object AccountRepositoryProvider : Function2<Scope, ParametersHolder, MaintenanceRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MaintenanceRepositoryImpl {
        val membershipApi = scope.get<MembershipApi>()

        return MaintenanceRepositoryImpl(membershipApi)
    }
}
