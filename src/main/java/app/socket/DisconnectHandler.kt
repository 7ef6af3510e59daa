package app.socket

import gd.a_2.a_3

class DisconnectHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>) {
        // Kind 0 re-checks the connection; any other kind does nothing.
        when (kind) {
            0 -> owner.run{
                checkConnection()
            }

            else -> owner.run{
            }
        }
    }
}
