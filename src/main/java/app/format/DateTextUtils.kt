/*
 * Date helpers for fields holding yyyy/MM/dd text. One reads a Date from the field's text, then
 * from its hint, then falls back to the current time. The other builds the default string for
 * January 1 seventeen years back.
 */
package app.format

import androidx.appcompat.widget.AppCompatTextView

object DateTextUtils {
    @JvmStatic
    fun parseDisplayedDate(textView: AppCompatTextView): java.util.Date {
        val formatter = java.text.SimpleDateFormat("yyyy/MM/dd")
        var date: java.util.Date? = null
        val dateString = textView.text?.takeIf { it.isNotEmpty() }
        if (dateString != null) {
            // SimpleDateFormat.parse throws ParseException when the text does not start with a
            // parsable date, so malformed text propagates instead of falling through to the hint.
            date = formatter.parse(dateString.toString())
        }
        if (date == null) {
            val hint = textView.hint?.takeIf { it.isNotEmpty() }
            if (hint != null) {
                date = formatter.parse(hint.toString())
            }
        }
        if (date == null) {
            val calendar = java.util.Calendar.getInstance(java.util.Locale.JAPAN)
            date = calendar.time
        }
        return date
    }

    @JvmStatic
    fun initialDateString(): String {
        val cal = java.util.Calendar.getInstance(java.util.Locale.JAPAN)
        // In calendar year N this produces N-17 with month and day reset, giving (N-17)/01/01.
        cal.add(java.util.Calendar.YEAR, -17)
        cal.set(java.util.Calendar.MONTH, 0)
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1)
        val date = cal.time
        val formatter = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.JAPAN)
        return formatter.format(date)
    }
}
