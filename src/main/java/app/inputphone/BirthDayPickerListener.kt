/*
 * Handles date-picker and toolbar callbacks for ConfirmPasswordFragment by writing into its
 * binding, calendar and datePicker state. Picking a date updates the birthday text and the
 * calendar, re-checks the submit button and closes the sheet. The two toolbar callbacks clear or
 * re-run password errors for whichever field has focus.
 */
package app.inputphone

import ui.contract.ToolbarCallbacks
import java.text.SimpleDateFormat
import java.util.Date
import app.ui.dialog.DatePickerBottomSheet

class BirthDayPickerListener(
    private val fragment: ConfirmPasswordFragment
) : DatePickerBottomSheet.DateSelectListener, ToolbarCallbacks {

    override fun onDateSelected(
        date: Date,
        updated: Boolean
    ) {
        val fmt = SimpleDateFormat("yyyy/MM/dd")
        val dateStr = fmt.format(date)
        fragment.apply {
            binding.tvBirthDay.text = dateStr
            // The calendar keeps the chosen instant so the next picker opens on it; for example,
            // picking 31 January 2000 shows 2000/01/31.
            calendar.setTimeInMillis(date.time)
            binding.btnSubmit.setButtonSelected(isValidForm())
            dismissDatePicker(this)
        }
    }

    override fun showLoading2() {
        fragment.apply {
            if (binding.edtNewPassword.hasFocus()) {
                binding.tilNewPassword.error = null
            }
            if (binding.edtConfirmNewPassword.hasFocus()) {
                binding.tilConfirmNewPassword.error = null
            }
        }
    }

    override fun hideLoading2() {
        val frag = fragment
        // Only a focused, non-empty field is validated, so an empty one keeps whatever error it
        // already had.
        if (frag.binding.edtNewPassword.hasFocus() && frag.binding.edtNewPassword.text.toString().length > 0) {
            frag.validatePassword()
        }
        if (frag.binding.edtConfirmNewPassword.hasFocus() && frag.binding.edtConfirmNewPassword.text.toString().length > 0) {
            frag.validateConfirmPassword()
        }
    }

    override fun onCancel() {
        fragment.dismissDatePicker(fragment)
    }
}
