package app.net

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to the consumer, function and predicate interfaces.
 */
class LambdaAdapter(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Predicate<Any?>, Function<Any?, Any?>, Consumer<Any?> {

    override fun accept(value: Any?) {
        function.invoke(value)
    }

    override fun apply(value: Any): Any? = function.invoke(value)

    /**
     * Throws if function returns null or a non-Boolean value.
     */
    override fun test(value: Any): Boolean = function.invoke(value) as Boolean
}
