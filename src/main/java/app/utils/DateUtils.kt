package app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes dates in the app's patterns ("yyyyMM" for the statement month sent to the server,
 * "yyyy年M月" for the label). A null date gives null, so callers can skip the work.
 */
object DateUtils {

    fun formatDate(date: Date?, pattern: String): String? =
        date?.let { SimpleDateFormat(pattern, Locale.JAPAN).format(it) }
}
