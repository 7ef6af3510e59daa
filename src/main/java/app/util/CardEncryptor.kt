package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts from the server shown in the app's own patterns. Each call parses date with
 * fromPattern and writes it with toPattern; a date that does not match fromPattern throws
 * ParseException, which callers catch to show the raw text instead.
 */
object CardEncryptor {

    fun formatDate(date: String, fromPattern: String, toPattern: String): String {
        val parsed = SimpleDateFormat(fromPattern, Locale.JAPAN).parse(date)!!
        return SimpleDateFormat(toPattern, Locale.JAPAN).format(parsed)
    }

    fun convertDateFormat(date: String, fromPattern: String, toPattern: String): String =
        formatDate(date, fromPattern, toPattern)

    fun convertDate(date: String, fromPattern: String, toPattern: String): String =
        formatDate(date, fromPattern, toPattern)

    /**
     * Reads a "yyyy-MM-dd" date; text that is no such date, like the "-" placeholder, gives null.
     */
    fun parseDate(date: String): Date? =
        try {
            SimpleDateFormat("yyyy-MM-dd", Locale.JAPAN).parse(date)
        } catch (e: ParseException) {
            null
        }
}
