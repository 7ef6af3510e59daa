package app.di2

import api.UnosApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.data.repository.CardListRepository

object UnosRepositoryProvider : Function2<Scope, ParametersHolder, CardListRepository> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CardListRepository {
        // Looked up each time this factory runs. get throws if no UnosApi binding is loaded.
        val unoListApi = scope.get<UnosApi>()

        return CardListRepository(unoListApi)
    }
}
