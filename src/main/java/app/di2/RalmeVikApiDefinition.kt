package app.di2

import api.UpdateCardApi as RalmeVikApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder

object RalmeVikApiDefinition : Function2<im.d, ParametersHolder, RalmeVikApi> {
    override fun invoke(scope: im.d, parameters: ParametersHolder): RalmeVikApi {
        val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
        // The cast throws ClassCastException if the returned object is not a RalmeVikApi.
        return retrofit.create(RalmeVikApi::class.java) as RalmeVikApi
    }
}
