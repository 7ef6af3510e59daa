package app.di2

import api.BratenexApi

/**
 * Each call returns the object that retrofit.b yields for BratenexApi; the parameters argument
 * is not read.
 */
object MiBaraiApiDefinition : Function2<im.d, fm.a_2, BratenexApi> {
    override fun invoke(scope: im.d, parameters: fm.a_2): BratenexApi {
        val retrofit = scope.a(null, mm.z_2::class, null) as mm.z_2
        // The cast throws ClassCastException if that object is not a BratenexApi.
        return retrofit.b(BratenexApi::class.java) as BratenexApi
    }
}
