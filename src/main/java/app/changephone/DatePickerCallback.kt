/*
 * Handles the birthday date picker: a chosen date is shown as yyyy/MM/dd, copied into the
 * fragment's calendar and used to update the submit button before the picker closes; cancelling
 * only closes it.
 */
package app.changephone

import app.ui.dialog.DatePickerBottomSheet
import java.text.SimpleDateFormat
import java.util.Date

class DatePickerCallback(private val fragment: ConfirmPhoneNumberFragment) : DatePickerBottomSheet.DateSelectListener {
    override fun onDateSelected(date: Date, hasReachedMax: Boolean) {
        val f = fragment

        f.binding.tvBirthDay.setText(SimpleDateFormat("yyyy/MM/dd").format(date))
        f.calendar.timeInMillis = date.time
        f.binding.btnSubmit.setButtonSelected(f.isBirthdayEmpty)

        f.hideDatePicker()
    }

    override fun onCancel() {
        fragment.hideDatePicker()
    }
}
