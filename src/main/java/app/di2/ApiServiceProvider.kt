/*
 * Koin definition behind storeModule's single NotificationRepository, building a
 * NotificationRepositoryImpl whose api the scope resolves by type.
 */
package app.di2

import app.data.repository.NotificationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiServiceProvider : Function2<Scope, ParametersHolder, NotificationRepositoryImpl> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationRepositoryImpl {
        return NotificationRepositoryImpl(
            api = scope.get(),
        )
    }
}
