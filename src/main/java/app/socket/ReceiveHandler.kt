package app.socket

import io.socket.emitter.Emitter

class ReceiveHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        // Kind 0 logs the event as an error; others parse a notification.
        when (kind) {
            0 -> owner.run{
                SocketRepositoryImpl.logError(args)
            }

            else -> owner.run{
                parseNotification(args)
            }
        }
    }
}
