package app.dialog
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate


/**
 * Wraps [function] so it can be used as a consumer, a mapper and a predicate.
 */
class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    /**
     * This throws when function returns anything but a Boolean, null included.
     */
    override fun test(value: Any): Boolean = function(value) as Boolean

    override fun accept(obj: Any?) {
        function(obj)
    }

    override fun apply(obj: Any): Any? = function(obj)

}
