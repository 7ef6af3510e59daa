package app.dialog
import kc.c_2
import kc.d
import kc.e_2


/**
 * Wraps [function] so it can be used as a consumer, a mapper and a predicate.
 */
class Function1Adapter(val kind: Int, val function: Function1<Any?, Any?>) : c_2<Any?>, d<Any?, Any?>, e_2<Any?> {

    /**
     * This throws when function returns anything but a Boolean, null included.
     */
    override fun test(value: Any): Boolean = function(value) as Boolean

    override fun accept(obj: Any?) {
        function(obj)
    }

    override fun apply(obj: Any): Any? = function(obj)

}
