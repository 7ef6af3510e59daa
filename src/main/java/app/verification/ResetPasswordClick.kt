/*
 * Disables the reset-password link, then asks the fragment's view model to navigate to the
 * password reset step.
 */
package app.verification

import app.extensions.setViewEnabled
import navigation.flow.CardRegistrationStep

class ResetPasswordClick(private val fragment: InputLoginInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewBinding.tvResetPassword.setViewEnabled(false)
        fragment.viewModel.navigate(CardRegistrationStep.RESET_PASSWORD)
    }
}
