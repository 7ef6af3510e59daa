/*
 * Socket listener for disconnect-type events: kind 0 makes the owner check its connection, and
 * every other kind ignores the event.
 */
package app.socket

import io.socket.emitter.Emitter

class DisconnectHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (kind) {
            0 -> owner.run{
                checkConnection()
            }

            else -> owner.run{
            }
        }
    }
}
