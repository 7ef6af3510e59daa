/*
 * On click, launches a ValueSaveProvider job with the current inputField text, but only if
 * isInputValid passes. Invalid input makes the click do nothing.
 */
package app.phone.confirm

import android.view.View
import profile.ValueSaveProvider

class PhoneNumberSubmitClick(
    private val phoneFragment: ChangePhoneNumberFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (phoneFragment.isInputValid()) {
            val viewModel = phoneFragment.viewModel
            viewModel
                .launchJob(ValueSaveProvider(viewModel, phoneFragment.viewBinding.inputField.text.toString()))
        }
    }
}
