/*
 * Gathers small static helpers reached through the companion object, next to a no-op Action and a
 * Function that returns true. The helpers hide the soft keyboard, build strings with
 * StringBuilder, throw fixed exceptions on demand, and load a main-dispatcher factory by
 * reflection. None of them keeps state between calls.
 */
package app.ui

import androidx.arch.core.util.Function
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.inputmethod.InputMethodManager
import io.reactivex.functions.Action
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory

class CommonUtils : Action, Function<Void?, Boolean>
{
    /**
     * Returns true for any input, including null.
     */
    override fun apply(t: Void?): Boolean = true

    override fun run()
    {
        // Nothing to do once the observable has been disposed.
    }

    companion object
    {
        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity, imm: InputMethodManager, flags: Int)
        {
            // The decor view's token stands for the activity's whole window; flags are passed
            // through unchanged.
            imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, flags)
        }

        // The fragment is appended through its toString().
        @JvmStatic
        fun concatWithFragment(sb: String, fragment: Fragment, text: String): String = StringBuilder(sb).append(fragment).append(text).toString()

        @JvmStatic
        fun concat3(sb: String, text1: String, text2: String): String = StringBuilder(sb).append(text1).append(text2).toString()

        // sb is extended in place, and its full contents then go to target: with sb "a", text "b"
        // and key "c", sb becomes "abc" and target gains "abc".
        @JvmStatic
        fun appendBoth(sb: StringBuilder, text: String, key: String, target: StringBuilder)
        {
            target.append(sb.append(text).append(key).toString())
        }

        // Returns the builder itself, so callers can keep appending.
        @JvmStatic
        fun concatWithInt(sb: String, value: Int, text: String): StringBuilder = StringBuilder(sb).append(value).append(text)

        // Always throws a NullPointerException.
        @JvmStatic
        fun abort(value: Any?, first: Int, second: Int, third: Int): Unit = throw NullPointerException()

        @JvmStatic
        fun requireNull(value: Any?)
        {
            // Any non-null value, whatever its type, throws ClassCastException; null returns
            // normally.
            if (value != null)
            {
                throw ClassCastException()
            }
        }

        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun serviceIterator(): MutableIterator<MainDispatcherFactory> = try
        {
            // Builds exactly one factory through the named class's no-argument constructor; the
            // list comes from Arrays.asList, so the iterator's remove throws
            // UnsupportedOperationException.
            Arrays.asList<MainDispatcherFactory>(Class.forName("kotlinx.coroutines.android.AndroidDispatcherFactory").getDeclaredConstructor().newInstance() as MainDispatcherFactory).iterator()
        }
        catch (th: Throwable)
        {
            // Any failure, from a missing class to a constructor error, is rethrown as
            // ServiceConfigurationError that keeps the original message and cause.
            throw ServiceConfigurationError(th.message, th)
        }
    }
}
