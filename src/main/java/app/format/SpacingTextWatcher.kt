/*
 * Visually splits input into blocks of four by putting a span on every fourth character that draws
 * extra width after it, leaving the stored text unchanged. afterTextChanged strips the previous
 * spans and recomputes them on each edit, and the updating flag guards against re-entry from its
 * own changes.
 */
package app.format

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import com.google.android.material.textfield.TextInputEditText

class SpacingTextWatcher(textView: TextInputEditText) : TextWatcher {

    private var updating = false
    private val maxLength = -1
    /**
     * The gap equals the width of one x in the field's paint, measured once at construction.
     */
    private var charWidth = (textView.paint.measureText("x") * 1.0f).toInt()

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (updating) {
            return
        }

        updating = true
        val width = charWidth
        val length = s.length

        // Old spans are removed first so gaps neither pile up nor stay at positions that shifted
        // during the edit.
        s.getSpans<GapSpan>(0, s.length, GapSpan::class.java).forEach {
            s.removeSpan(it)
        }

        if (maxLength > 0 && length > maxLength - 1) {
            s.replace(maxLength, length, "")
        }

        // With 10 characters, (10-1)/4 = 2 spans land on indexes 3 and 7, so gaps follow the 4th
        // and 8th characters. With exactly 8 characters there is one span, so no gap trails the
        // last block.
        val occurrences = (length - 1) / 4
        for (i in 1..occurrences) {
            s.setSpan(GapSpan(width), i * 4 - 1, i * 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        updating = false
    }

    class GapSpan(private val gapWidth: Int) : ReplacementSpan() {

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
            // Draws the covered characters normally, and the extra width reported by getSize shows
            // as blank space after them.
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Returns the characters' own widths, each truncated to Int, plus gapWidth, so the
            // layout reserves the gap after the span's text.
            val widths = FloatArray(end - start)
            paint.getTextWidths(text, start, end, widths)
            var total = gapWidth
            for (w in widths) {
                total += w.toInt()
            }
            return total
        }
    }
}
