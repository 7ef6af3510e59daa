/*
 * Click handler that reads the SMS code field and launches an EmailVerifyAction job with it once
 * isSmsValid passes; invalid input does nothing.
 */
package app.identify

import android.view.View

class CodeSubmitClick(
    private val fragment: ConfirmSmsForEmailFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (fragment.isSmsValid()) {
            val viewModel = fragment.viewModel
            val code = fragment.binding.edtCodeSms.text.toString()
            viewModel.launchJob(EmailVerifyAction(viewModel, code))
        }
    }
}
