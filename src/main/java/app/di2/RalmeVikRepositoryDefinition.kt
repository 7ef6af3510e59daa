package app.di2

import api.UpdateCardApi
import app.data.repository.InforUpdateRepository

object RalmeVikRepositoryDefinition : Function2<im.d, fm.a_2, InforUpdateRepository> {
    override fun invoke(scope: im.d, parameters: fm.a_2): InforUpdateRepository {
        // Every invoke builds a new InforUpdateRepository around the UpdateCardApi taken from
        // scope.
        return InforUpdateRepository(scope.get(UpdateCardApi::class, null, null) as UpdateCardApi)
    }
}
