/*
 * Connects the bottom-sheet date picker to the birthday screen. A picked date goes into
 * birthDateFlow, and then the picker is closed.
 */
package app.birthday

import app.ui.dialog.DatePickerBottomSheet
import java.util.Date

class DatePickerCallback(val host: SettingBirthDayFragment) : DatePickerBottomSheet.DateSelectListener {

    /**
     * isUserSelection is ignored, so any selection is stored.
     */
    override fun onDateSelected(date: Date, isUserSelection: Boolean) {
        host.birthDateFlow.value = date
        host.dismissDatePicker()
    }

    override fun onCancel() {
        host.dismissDatePicker()
    }
}
