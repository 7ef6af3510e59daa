package app.di2

import api.UpdateCardApi
import app.data.repository.InforUpdateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RalmeVikRepositoryDefinition : Function2<Scope, ParametersHolder, InforUpdateRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InforUpdateRepository {
        // Every invoke builds a new InforUpdateRepository around the UpdateCardApi taken from
        // scope.
        return InforUpdateRepository(scope.get(UpdateCardApi::class, null, null) as UpdateCardApi)
    }
}
