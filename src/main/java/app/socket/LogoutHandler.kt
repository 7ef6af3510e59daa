package app.socket

import io.socket.emitter.Emitter

class LogoutHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Kind 0 sends args to logDebug; every other kind to logError.
        when (kind) {
            0 -> owner.run{
                SocketRepositoryImpl.logDebug(args)
            }

            else -> owner.run{
                SocketRepositoryImpl.logError(args)
            }
        }
    }
}
