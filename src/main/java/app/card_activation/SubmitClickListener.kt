/*
 * Handles the submit button. After checking the form and that the fragment is attached, it stores
 * the typed values on the view model. It then either shows a limit alert or starts the activation
 * confirmation.
 */
package app.card_activation

import android.view.View
import app.dialog.DialogLauncher
import jp.velmero.R

class SubmitClickListener(
    private val fragment: ActiveRealCardFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        // The fragment resources used below are only available while the fragment is attached.
        if (!fragment.isInputValid() || fragment.context == null) {
            return  // button disabled or detached — ignore click
        }
        fragment.viewModel.apply {
            uno = fragment.binding!!.edtUno.text.toString()
            activationCode = fragment.binding!!.edtSecurityCode.text.toString()
            // While userRepository reports ready, only the limit alert is shown and no
            // confirmation starts.
            if (userRepository.isReady()) {
                val message = fragment.resources.getString(R.string.text_limit_input_uno_and_cvv)
                fragment.showAlertDialog(
                    "",
                    message, EmptyDialogCallbackC()
                )
            } else {
                val uno = fragment.binding!!.edtUno.text.toString()
                val code = fragment.binding!!.edtRegisterNumber.text.toString()
                // The flag is set before the job is launched, so it is already true when
                // ConfirmActivationSource runs.
                pendingActivation = true
                launchJob(
                    ConfirmActivationSource(this, uno, code))
            }
        }
    }
}
