/*
 * Keeps a Calendar in step with a DatePicker: each date change writes the picked day into the
 * calendar given at construction, so code sharing that instance sees the latest choice.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.widget.DatePicker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class DateChangeListener(
    private val owner: DatePickerBottomSheet,
    private val calendar: Calendar
) : DatePicker.OnDateChangedListener {
    override fun onDateChanged(picker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        owner.run {
            // monthOfYear is zero-based like Calendar.MONTH, so it passes through unchanged.
            this@DateChangeListener.calendar.set(year, monthOfYear, dayOfMonth)
            @SuppressLint("SimpleDateFormat") val formatter: DateFormat = SimpleDateFormat("yyyy/MM/dd")
            formatter.format(this@DateChangeListener.calendar.time)
        }

    }
}
