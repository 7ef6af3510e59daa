/*
 * Handles the result of the date picker sheet. On a pick it switches how the birth description is
 * shown by validity, stores and shows the date, moves the fragment calendar to it, refreshes the
 * bottom button and closes the sheet. A cancel only closes the sheet.
 */
package app.userinfo

import app.extensions.hideView
import app.extensions.setViewInvisible
import app.ui.dialog.DatePickerBottomSheet
import java.text.SimpleDateFormat
import java.util.Date

class DatePickListener(val fragment: UserInformationFragment) : DatePickerBottomSheet.DateSelectListener {
    override fun onDateSelected(date: Date, isValid: Boolean) {
        if (!isValid) {
            fragment.binding!!.layoutBirth.layoutDescription.setViewInvisible(true)
        } else {
            fragment.binding!!.layoutBirth.layoutDescription.hideView()
        }

        // For example, 31 January 2000 is stored and shown as 2000/01/31.
        fragment.birthDay = SimpleDateFormat("yyyy/MM/dd").format(date)
        fragment.binding!!.layoutBirth.tvBirthDate.setText(fragment.birthDay)

        fragment.calendar.timeInMillis = date.time

        fragment.binding!!.bottomButton.setButtonSelected(fragment.isFormValid())

        fragment.removeDatePickerSheet()
    }

    override fun onCancel() {
        fragment.removeDatePickerSheet()
    }
}
