package app.ui

import com.amazonaws.regions.Region
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

class MiscUtils : z5.p_2.a_2<Any?, Any?>, t9.e_2<Any?>
{
    companion object
    {
        // copyOf keeps the first offset arguments and pads with nulls past the end. For example,
        // args [a, b, c] with offset 2 formats with a and b. A negative offset throws.
        @JvmStatic
        fun formatChecked(args: Array<Any?>, offset: Int, message: String, expression: String): String =
            String.format(message, *args.copyOf(offset))

        // Same as String.valueOf: a null text counts as "null".
        @JvmStatic
        fun getTextLength(editText: TextInputEditText): Int = java.lang.String.valueOf(editText.text).length

        // The returned region is the same instance added to the list.
        @JvmStatic
        fun addRegion(
            key: String,
            value: String,
            list: ArrayList<Region>,
        ): Region
        {
            val region = Region(key, value)
            list.add(region)
            return region
        }

        @JvmStatic
        fun appendChar(sb: StringBuilder, text: String, char: Char): String =
            sb.append(text).append(char).toString()

        @JvmStatic
        fun newStringBuilder(value: String): StringBuilder = StringBuilder().append(value)

        // The map is copied first, so later changes to it do not show through.
        @JvmStatic
        fun unmodifiableCopy(map: HashMap<Any, Any>): MutableMap<Any, Any> = Collections.unmodifiableMap(HashMap<Any, Any>(map))

        // For example, 10, 4, 0.5 and 1 give (10 - 4) * 0.5 + 1 = 4.
        @JvmStatic
        fun lerp(startValue: Float, endValue: Float, amount: Float, offset: Float): Float =
            (startValue - endValue) * amount + offset

        @JvmStatic
        fun withTimeout(
            source: sc.d,
            timeout: Long,
            unit: TimeUnit,
            label: String,
        ): sc.y_2
        {
            return source.m(timeout, unit, ic.a_2.a())
        }

        // Always throws a NullPointerException.
        @JvmStatic
        fun throwNull(value: Any?): Unit = throw NullPointerException()
    }

    override fun b(container: t9.s_2): Any?
    {
        return FirebaseDynamicLinkRegistrar.a(container)
    }

    /**
     * This always throws, with t as the cause. A non-Throwable t throws ClassCastException
     * instead.
     */
    override fun apply(t: Any?): Any?
    {
        throw SynchronizationException("Timed out while trying to open db.", t as Throwable?)
    }
}
