package app.di2

import api.RalmeVikApi
import app.data.repository.InforUpdateRepository

object RalmeVikRepositoryDefinition : Function2<im.d, fm.a_2, InforUpdateRepository> {
    override fun invoke(scope: im.d, parameters: fm.a_2): InforUpdateRepository {
        // Every invoke builds a new InforUpdateRepository around the RalmeVikApi taken from
        // scope.
        return InforUpdateRepository(scope.a(null, RalmeVikApi::class, null) as RalmeVikApi)
    }
}
