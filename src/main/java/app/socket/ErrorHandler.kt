package app.socket

import gd.a_2.a_3

// Neither event needs any handling here.
class ErrorHandler(private val owner: SocketRepositoryImpl, private val kind : Int) :
    a_3 {
    override fun a(args: Array<Any?>) {
        // Both branches are empty, so args are ignored for every kind.
        when (kind) {
            0 -> owner.run{
            }

            else -> owner.run{
            }
        }
    }
}
