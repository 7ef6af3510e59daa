/*
 * Koin definition body that builds an AuthInterceptor from the scope's TokenRepository and
 * LocalDataRepository plus the Android context, passed in that order; parameters is not read.
 */
package app.di2

import app.contracts.LocalDataRepository
import app.contracts.TokenRepository
import app.net.AuthInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenManagerDefinition : Function2<Scope, ParametersHolder, AuthInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthInterceptor {
        // Each lookup throws if its type has no definition in the graph, and androidContext()
        // throws when Koin holds no context.
        val tokenRepository = scope.get(TokenRepository::class, null, null) as TokenRepository
        val localDataRepository = scope.get(LocalDataRepository::class, null, null) as LocalDataRepository
        val context = scope.androidContext()
        return AuthInterceptor(
            tokenRepository,
            localDataRepository,
            context,
        )
    }
}
