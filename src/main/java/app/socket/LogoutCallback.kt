package app.socket

import io.socket.emitter.Emitter

/**
 * Unlike LogoutHandler there is no kind: every event goes to logDebug.
 */
class LogoutCallback(private val owner: SocketRepositoryImpl) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        owner.run{
            SocketRepositoryImpl.logDebug(args)
        }
    }
}
