/*
 * Shows typed text with a dash before the characters at index 3 and 6 without putting dash
 * characters into the text. afterTextChanged drops old DashSpan marks, trims longer input, then
 * marks each grouped character, which DashSpan measures and paints.
 */
package app.format

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ReplacementSpan

class GroupingTextWatcher : TextWatcher {

    /**
     * Paints the covered character with a dash in front, so only the display changes.
     */
    class DashSpan : ReplacementSpan() {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val s = "-" + text.subSequence(start, end)
            canvas.drawText(s, 0, s.length, x, y.toFloat(), paint)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fmi: Paint.FontMetricsInt?
        ): Int {
            val len = end - start
            val widths = FloatArray(len)
            val dashs = FloatArray(1)
            paint.getTextWidths(text, start, end, widths)
            paint.getTextWidths("-", dashs)
            // The width is the dash plus each covered character, each cut to Int, which matches
            // what draw paints.
            var sum = dashs[0].toInt()
            widths.forEach { sum += it.toInt() }
            return sum
        }

    }

    private var formatting = false
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        //nothing
    }

    override fun afterTextChanged(s: Editable) {

        // replace below fires this watcher again, and the flag makes that nested call return at
        // once.
        if (formatting) return
        else formatting = true
        // do/while(false) lets break skip the work and still clear the flag below.
        do {
            if (s.length == 8) break
            var len = s.length
            s.getSpans(0, s.length, DashSpan::class.java).forEach { s.removeSpan(it) }
            if (len > 6) {
                s.replace(7, len, "")
                len--
            }
            // a dash is drawn in front of every third character
            for (i in 1..(len - 1) / 3) {
                // For len 6, (6-1)/3 = 1, so one span covers index 3, shown as 123-456.
                val s1 = i * 3 + 1
                s.setSpan(
                    DashSpan(),
                    s1 - 1,
                    s1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } while (false)
        formatting = false
    }

}
