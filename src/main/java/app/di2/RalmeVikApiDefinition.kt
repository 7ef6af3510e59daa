package app.di2

import api.UpdateCardApi as RalmeVikApi
import retrofit2.Retrofit

object RalmeVikApiDefinition : Function2<im.d, fm.a_2, RalmeVikApi> {
    override fun invoke(scope: im.d, parameters: fm.a_2): RalmeVikApi {
        val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
        // The cast throws ClassCastException if the returned object is not a RalmeVikApi.
        return retrofit.create(RalmeVikApi::class.java) as RalmeVikApi
    }
}
