/*
 * Builds an OkHttp response cache in the application's cache directory, which it finds through
 * resolveApplication on the scope; the lookup parameters go unused.
 */
package app.di2

import app.di3.resolveApplication
import okhttp3.Cache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheProvider : Function2<Scope, ParametersHolder, Cache> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Cache {
        return Cache(
            directory = scope.resolveApplication().cacheDir,
            // 10 MiB
            maxSize = 10485760L
        )
    }
}
