package app.socket

import gd.a_2.a_3

class ReceiveHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>) {
        // Kind 0 treats the event as a disconnect; others parse a notification.
        when (kind) {
            0 -> owner.run{
                onDisconnect(args)
            }

            else -> owner.run{
                parseNotification(args)
            }
        }
    }
}
