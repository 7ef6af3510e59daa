package app.di2

import api.UpdateCardApi as RalmeVikApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RalmeVikApiDefinition : Function2<Scope, ParametersHolder, RalmeVikApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalmeVikApi {
        val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
        // The cast throws ClassCastException if the returned object is not a RalmeVikApi.
        return retrofit.create(RalmeVikApi::class.java) as RalmeVikApi
    }
}
