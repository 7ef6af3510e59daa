package app.dorvotor

import android.util.Log

/** The campaign flow's debug log (LongLogger): written only while debug logging is on for the tag. */
object LogUtils {
    fun logOnlyInDebug(tag: String, message: String) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message)
    }
}
