/*
 * Socket listener whose call returns for every kind without touching the owner or the event
 * arguments.
 */
package app.socket

import io.socket.emitter.Emitter

// Neither event needs any handling here.
class ErrorHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> owner.run{
            }

            else -> owner.run{
            }
        }
    }
}
