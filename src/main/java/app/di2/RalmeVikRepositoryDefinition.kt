package app.di2

import api.UpdateCardApi
import app.data.repository.InforUpdateRepository
import org.koin.core.parameter.ParametersHolder

object RalmeVikRepositoryDefinition : Function2<im.d, ParametersHolder, InforUpdateRepository> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): InforUpdateRepository {
        // Every invoke builds a new InforUpdateRepository around the UpdateCardApi taken from
        // scope.
        return InforUpdateRepository(scope.get(UpdateCardApi::class, null, null) as UpdateCardApi)
    }
}
