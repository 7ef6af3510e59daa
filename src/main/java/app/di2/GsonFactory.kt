package app.di2

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import jp.velmero.core.data.source.remote.api.middleware.BooleanAdapter
import jp.velmero.core.data.source.remote.api.middleware.BooleanNonNullAdapter
import jp.velmero.core.data.source.remote.api.middleware.DoubleAdapter
import jp.velmero.core.data.source.remote.api.middleware.IntegerAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonFactory : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, params: ParametersHolder): Gson {
        val booleanAdapter = BooleanAdapter()
        val integerAdapter = IntegerAdapter()
        val doubleAdapter = DoubleAdapter()
        val booleanNonNullAdapter = BooleanNonNullAdapter()
        // Boolean (non-null), Int and Double here are Kotlin primitive classes, so those adapters
        // cover primitive fields; nullable Boolean fields use the boxed class. Only @Expose fields
        // are read or written, and names map like userId to
        // user_id.
        return GsonBuilder()
            .registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
            .registerTypeAdapter(Boolean::class.java, booleanNonNullAdapter)
            .registerTypeAdapter(Int::class.java, integerAdapter)
            .registerTypeAdapter(Double::class.java, doubleAdapter)
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }
}
