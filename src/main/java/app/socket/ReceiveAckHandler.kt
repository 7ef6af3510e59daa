/*
 * Socket listener that passes an event's arguments to the owner's logSubscribeChannel. Both kind
 * branches make the same call, so kind never changes the outcome.
 */
package app.socket

import io.socket.emitter.Emitter

class ReceiveAckHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    Emitter.Listener {
    override fun call(vararg args: Any?){
        when (kind) {
            0 -> owner.run{
                SocketRepositoryImpl.logSubscribeChannel(args)
            }

            else -> owner.run{
                SocketRepositoryImpl.logSubscribeChannel(args)
            }
        }
    }

}
