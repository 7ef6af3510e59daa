/*
 * Collects static helpers for formatting, text checks, map copies and throttling Rx streams,
 * alongside a Firebase component factory. create passes the container to the first component
 * listed by a new dynamic-link registrar, and apply never returns normally. The helpers share no
 * state, and throttleFirst runs its timing on the Android main thread.
 */
package app.ui

import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class MiscUtils : ComponentFactory<Any?>
{
    companion object
    {
        // Only the first offset arguments are used, since copyOf truncates the array, or pads it
        // with nulls when offset exceeds its size; with args [1, 2, 3] and offset 2, "%s-%s" gives
        // "1-2".
        @JvmStatic
        fun formatChecked(args: Array<Any?>, offset: Int, message: String, expression: String): String =
            String.format(message, *args.copyOf(offset))

        // True for null and for "", like TextUtils.isEmpty.
        @JvmStatic
        fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

        // Same as String.valueOf: a null text counts as "null".
        @JvmStatic
        fun getTextLength(editText: TextInputEditText): Int = java.lang.String.valueOf(editText.text).length

        @JvmStatic
        fun appendChar(sb: StringBuilder, text: String, char: Char): String =
            sb.append(text).append(char).toString()

        @JvmStatic
        fun newStringBuilder(value: String): StringBuilder = StringBuilder().append(value)

        // Because the HashMap is copied first, later changes to map do not show through, and the
        // wrapper rejects writes with UnsupportedOperationException.
        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any, Any>): MutableMap<Any, Any> = Collections.unmodifiableMap(HashMap<Any, Any>(map))

        @JvmStatic
        fun lerp(startValue: Float, endValue: Float, amount: Float, offset: Float): Float =
            (startValue - endValue) * amount + offset

        @JvmStatic
        fun <T : Any> throttleFirst(
            source: Observable<T>,
            timeout: Long,
            unit: TimeUnit,
            label: String,
        ): Observable<T>
        {
            // Passes the first item and then drops items until timeout has elapsed: with 500 ms,
            // taps at 0, 200 and 600 ms let through only 0 and 600.
            return source.throttleFirst(timeout, unit, AndroidSchedulers.mainThread())
        }

        // Always throws a NullPointerException.
        @JvmStatic
        fun throwNull(value: Any?): Unit = throw NullPointerException()
    }

    override fun create(container: ComponentContainer): Any?
    {
        // Each call builds a new registrar and delegates to the factory of the first component it
        // lists.
        return FirebaseDynamicLinkRegistrar().components[0].factory.create(container)
    }

    fun apply(t: Any?): Any?
    {
        // t becomes the cause; a t that is not a Throwable throws ClassCastException at the cast
        // instead.
        throw SynchronizationException("Timed out while trying to open db.", t as Throwable?)
    }
}
