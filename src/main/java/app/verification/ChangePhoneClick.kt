/*
 * Disables the change-phone link, then asks the fragment's view model to navigate to the phone
 * number change step.
 */
package app.verification

import app.extensions.setViewEnabled
import navigation.flow.CardRegistrationStep

class ChangePhoneClick(private val fragment: InputLoginInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewBinding.tvChangePhoneNumber.setViewEnabled(false)
        fragment.viewModel.navigate(CardRegistrationStep.CHANGE_PHONE_NUMBER)
    }
}
