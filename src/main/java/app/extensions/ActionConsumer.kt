package app.extensions
import io.reactivex.functions.Consumer


class ActionConsumer(private val type: Int, private val handler: (param: Any?) -> Unit) :
    Consumer<Any?> {
    /**
     * t is passed on unchanged, including null; type is never read.
     */
    override fun accept(t: Any?) {
        // every action type hands the value to the handler
        handler(t)
    }

}
