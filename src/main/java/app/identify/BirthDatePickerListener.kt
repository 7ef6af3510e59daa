/*
 * Callbacks for the birthday date picker: a chosen date is stored in birthDateFlow before the
 * picker closes, cancelling only closes it, and isFuture is ignored.
 */
package app.identify

import app.birthday.SettingBirthDayFragment
import app.ui.dialog.DatePickerBottomSheet
import java.util.Date

class BirthDatePickerListener(private val owner: SettingBirthDayFragment) : DatePickerBottomSheet.DateSelectListener {
    override fun onDateSelected(date: Date, isFuture: Boolean) {
        owner.birthDateFlow.value = date
        owner.dismissDatePicker()
    }

    override fun onCancel() {
        owner.dismissDatePicker()
    }
}
