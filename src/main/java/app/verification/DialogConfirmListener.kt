/*
 * Handles the answers to the resend-code dialog. A positive answer restarts SMS listening and
 * sends the request again, and a negative answer does nothing.
 */
package app.verification

import app.dialog.ConfirmDialogFragment
import app.observe.subscribeSingle

class DialogConfirmListener(private val fragment: ConfirmCodeFragment) :
    ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        // This reads the link saved from the previous successful request, because the new response
        // has not arrived yet.
        fragment.startSmsRetriever(fragment.viewModel.phoneSmsLink)
        fragment.launchJob {
            // Failures go to ErrorHandler, and a successful response goes to SmsLinkHandler.
            fragment.viewModel.buildLoginRequest().subscribeSingle(
                ErrorHandler(fragment),
                SmsLinkHandler(fragment)
            )
        }
    }

    override fun onNegative() {
        // do nothing
    }
}
