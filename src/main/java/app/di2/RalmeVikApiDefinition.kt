package app.di2

import api.RalmeVikApi

object RalmeVikApiDefinition : Function2<im.d, fm.a_2, RalmeVikApi> {
    override fun invoke(scope: im.d, parameters: fm.a_2): RalmeVikApi {
        val retrofit = scope.a(null, mm.z_2::class, null) as mm.z_2
        // The cast throws ClassCastException if the returned object is not a RalmeVikApi.
        return retrofit.b(RalmeVikApi::class.java) as RalmeVikApi
    }
}
