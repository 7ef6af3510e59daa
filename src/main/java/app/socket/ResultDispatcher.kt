/*
 * Success callback that forwards a non-null LoginResult to the owner's socketListener, read at
 * call time; a null result or no listener means nothing happens.
 */
package app.socket

import kotlin.jvm.internal.Lambda
import app.models.LoginResult

class ResultDispatcher(private val owner: SocketRepositoryImpl) :
    Lambda<Unit>(1), (LoginResult?) -> Unit {
    override fun invoke(loginResult: LoginResult?) {
        if (loginResult != null) {
            val socketListener = owner.socketListener
            if (socketListener != null) {
                socketListener.onResult(loginResult)
            }
        }
    }
}
