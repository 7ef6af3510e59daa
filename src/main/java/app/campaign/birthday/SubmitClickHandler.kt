/*
 * Handles a submit tap: when the fragment's SMS code is valid, it starts a ContactRequest carrying
 * the entered code through the view model's launchJob; an invalid code does nothing.
 */
package app.campaign.birthday

import android.view.View
import app.dorvotor.ContactRequest

class SubmitClickHandler(private val fragment: ConfirmCodeSmsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.isSmsCodeValid()) {
            val viewModel = fragment.viewModel
            val code = fragment.viewBinding.edtCodeSms.text.toString()
            viewModel.launchJob(
                ContactRequest(
                    viewModel,
                    code
                )
            )
        }
    }

}
