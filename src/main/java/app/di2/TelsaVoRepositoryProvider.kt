/*
 * Koin factory that builds a PendingIssuanceRepositoryImpl. Its api argument is resolved by the
 * constructor's declared type, and its context comes from androidContext(), which throws if Koin
 * lacks an Android context.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.PendingIssuanceRepositoryImpl

object TelsaVoRepositoryProvider : Function2<Scope, ParametersHolder, PendingIssuanceRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PendingIssuanceRepositoryImpl {
        return PendingIssuanceRepositoryImpl(
            api = scope.get(),
            context = scope.androidContext()
        )
    }
}
