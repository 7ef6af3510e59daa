package app.di2

import api.UnoListApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.CardListRepository

object UnosRepositoryProvider : Function2<Scope, ParametersHolder, CardListRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CardListRepository {
        // Looked up each time this factory runs. get throws if no UnoListApi binding is loaded.
        val unoListApi = scope.get<UnoListApi>()

        return CardListRepository(unoListApi)
    }
}
