/*
 * Forwards each picker change to the dialog's listener, passing the new index rather than the year
 * label.
 */
package app.card.ui

import android.widget.NumberPicker

class YearPickerValueListener(val dialog: YearPickerDialog) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        dialog.listener.onYearSelected(newVal)
    }
}
