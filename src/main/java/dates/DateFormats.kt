package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This date text, read with the pattern [from], written with the pattern [to] (e.g. "2027-05" from
 * "yyyy-MM" to "MM/yyyy" gives "05/2027"); text that doesn't match is returned as it is.
 */
fun String.formatTimeDate(from: String, to: String): String = try {
    SimpleDateFormat(from, Locale.JAPAN).parse(this)?.let { SimpleDateFormat(to, Locale.JAPAN).format(it) } ?: this
} catch (e: ParseException) {
    this
}
