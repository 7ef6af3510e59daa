package app.socket

import gd.a_2.a_3

/**
 * Unlike LogoutHandler there is no kind: every event goes to onLogout.
 */
class LogoutCallback(private val owner: SocketRepositoryImpl) :
    a_3 {
    override fun a(args: Array<Any?>) {
        owner.run{
            onLogout(args)
        }
    }
}
