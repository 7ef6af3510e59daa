/*
 * Koin factory that builds an ActivationRepositoryImpl; its first argument is resolved from the
 * scope by the constructor's declared parameter type.
 */
package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.ActivationRepositoryImpl

object CardActivationRepositoryProvider : Function2<Scope, ParametersHolder, ActivationRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ActivationRepositoryImpl {
        // androidContext() throws if Koin was started without an Android context.
        return ActivationRepositoryImpl(scope.get(), scope.androidContext())
    }
}
