package app.socket

import gd.a_2.a_3

class LogoutHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>) {
        // Kind 0 sends args to onLogout; every other kind to onDisconnect.
        when (kind) {
            0 -> owner.run{
                onLogout(args)
            }

            else -> owner.run{
                onDisconnect(args)
            }
        }
    }
}
