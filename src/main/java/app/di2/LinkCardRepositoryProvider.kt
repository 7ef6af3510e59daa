package app.di2

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.UnoActivationRepository

object LinkCardRepositoryProvider : Function2<Scope, ParametersHolder, UnoActivationRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UnoActivationRepository {
        // api is resolved by its declared parameter type. androidContext() requires Koin
        // to have been started with an Android context.
        return UnoActivationRepository(
            api = scope.get(),
            context = scope.androidContext()
        )
    }
}
