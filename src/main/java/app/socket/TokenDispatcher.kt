/*
 * Success callback that passes non-null TokenData to the owner's tokenCheckListener.
 * TokenReceiveHandler observes it on the main thread, so it runs there.
 */
package app.socket

import kotlin.jvm.internal.Lambda
import app.models.TokenData

class TokenDispatcher(private val owner: SocketRepositoryImpl) :
    Lambda<Unit>(1), (TokenData?) -> Unit {
    override fun invoke(tokenData: TokenData?) {
        if (tokenData != null) {
            if (owner.tokenCheckListener != null) {
                owner.tokenCheckListener!!.onToken(tokenData)
            }
        }
    }
}
