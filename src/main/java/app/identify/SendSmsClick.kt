/*
 * Resend click handler. When the resend button is selected and a phone number is stored, it shows
 * a confirmation dialog with the formatted number. Confirming launches a CardObservableFactory
 * job.
 */
package app.identify

import android.view.View
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.extensions.formatPhoneNumber
import jp.velmero.R

class SendSmsClick(private val fragment: InfoFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.apply {
            // An unselected resend button makes the click a no-op, so the button's selected state
            // decides whether resending is possible.
            if (btnCodeSmsResend.isSelected) {
                // A null phone number means no dialog is shown.
                fragment.viewModel.phoneNumberRepository.getPhoneNumber()?.let { number ->
                    DialogLauncher.show(
                        fragment,
                        number.formatPhoneNumber(),
                        fragment.resources.getString(R.string.text_send_sms_to_phone_number),
                        fragment.resources.getString(R.string.button_send),
                        fragment.resources.getString(R.string.button_cancel),
                        object : ConfirmDialogFragment.ConfirmListener {
                            override fun onPositive() {
                                val viewModel = fragment.viewModel
                                viewModel.launchJob(CardObservableFactory(viewModel = viewModel))
                            }

                            // Cancelling launches no job.
                            override fun onNegative() {
                            }
                        }
                    )
                }
            }
        }
    }
}
