package app.di2

import api.MiraiApi as BratenexApi
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each call returns the object that retrofit.b yields for BratenexApi; the parameters argument
 * is not read.
 */
object MiBaraiApiDefinition : Function2<Scope, ParametersHolder, BratenexApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BratenexApi {
        val retrofit = scope.get(Retrofit::class, null, null) as Retrofit
        // The cast throws ClassCastException if that object is not a BratenexApi.
        return retrofit.create(BratenexApi::class.java) as BratenexApi
    }
}
