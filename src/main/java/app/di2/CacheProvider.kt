package app.di2

import app.di3.resolveApplication
import http.HttpCache
import parameter.ParametersHolder
import scope.Scope

/**
 * The cache lives in the app's cache directory, which Android may clear when storage runs low.
 */
internal object CacheProvider : Function2<Scope, ParametersHolder, HttpCache> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): HttpCache {
        return HttpCache(
            directory = scope.resolveApplication().cacheDir,
            // 10 MiB
            maxSize = 10485760L
        )
    }
}
