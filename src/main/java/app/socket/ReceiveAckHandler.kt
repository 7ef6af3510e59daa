package app.socket

import gd.a_2.a_3

class ReceiveAckHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>){
        // Both branches call logSubscribeChannel, so kind does not change behavior.
        when (kind) {
            0 -> owner.run{
                logSubscribeChannel(args)
            }

            else -> owner.run{
                logSubscribeChannel(args)
            }
        }
    }

}
