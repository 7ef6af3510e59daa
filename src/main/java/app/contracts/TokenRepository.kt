package app.contracts

import io.reactivex.subjects.PublishSubject
import jp.velmero.core.data.models.Token

/**
 * The login token, kept in memory and in preferences.
 */
interface TokenRepository {
    fun getToken(): Token?
    fun saveToken(token: Token)
    fun hasValidToken(): Boolean
    fun logout()
    fun getTokenSubject(): PublishSubject<String>
    fun clearSession()
}
