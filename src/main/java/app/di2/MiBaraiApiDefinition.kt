package app.di2

import api.MiraiApi as BratenexApi
import retrofit2.Retrofit

/**
 * Each call returns the object that retrofit.b yields for BratenexApi; the parameters argument
 * is not read.
 */
object MiBaraiApiDefinition : Function2<im.d, fm.a_2, BratenexApi> {
    override fun invoke(scope: im.d, parameters: fm.a_2): BratenexApi {
        val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
        // The cast throws ClassCastException if that object is not a BratenexApi.
        return retrofit.create(BratenexApi::class.java) as BratenexApi
    }
}
