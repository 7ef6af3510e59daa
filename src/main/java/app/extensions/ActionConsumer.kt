package app.extensions
import kc.c_2


class ActionConsumer(private val type: Int, private val handler: (param: Any?) -> Unit) :
    c_2<Any?> {
    /**
     * t is passed on unchanged, including null; type is never read.
     */
    override fun accept(t: Any?) {
        // every action type hands the value to the handler
        handler(t)
    }

}
