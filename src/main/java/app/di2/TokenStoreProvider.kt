/*
 * Koin factory that resolves the TokenRepository interface binding and builds a
 * SocketRepositoryImpl pointed at the socket URL compiled into BuildConfig.
 */
package app.di2

import app.contracts.TokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.socket.SocketRepositoryImpl
import jp.velmero.BuildConfig

object TokenStoreProvider : Function2<Scope, ParametersHolder, SocketRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SocketRepositoryImpl {
        val tokenRepository = scope.get<TokenRepository>()

        return SocketRepositoryImpl(tokenRepository, BuildConfig.SOCKET_URL)
    }
}
