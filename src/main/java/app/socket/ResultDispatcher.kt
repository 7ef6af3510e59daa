package app.socket

import lk.i_2
import payload.LoginResult

class ResultDispatcher(private val owner: SocketRepositoryImpl) :
    i_2(1), (LoginResult?) -> Unit {
    /**
     * A null result or unset socketListener is ignored; the listener is read at delivery.
     */
    override fun invoke(loginResult: LoginResult?) {
        if (loginResult != null) {
            val socketListener = owner.socketListener
            if (socketListener != null) {
                socketListener.onResult(loginResult)
            }
        }
    }
}
