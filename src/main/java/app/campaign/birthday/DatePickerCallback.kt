/*
 * Receives the bottom-sheet date picker's result. A chosen date is stored in the fragment's birth
 * date flow, and both choosing and cancelling close the picker.
 */
package app.campaign.birthday

import app.ui.dialog.DatePickerBottomSheet
import java.util.Date

class DatePickerCallback(private val viewModel: BirthdayCampaignFragment) :
    DatePickerBottomSheet.DateSelectListener {

    override fun onDateSelected(date: Date, isDefault: Boolean) {
        // The isDefault flag is not read, so every selected date is stored the same way.
        viewModel.birthDateFlow.value = date
        viewModel.removeDatePicker()
    }

    override fun onCancel() = viewModel.removeDatePicker()
}
