package app.campaign.birthday

import android.view.View
import app.dorvotor.ContactRequest

class SubmitClickHandler(private val fragment: ConfirmCodeSmsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // An invalid code does nothing here; only a valid code is read and sent to the view model
        // as a ContactRequest.
        if (ConfirmCodeSmsFragment.isSmsCodeValid(fragment)) {
            val viewModel = fragment.viewModel
            val code = ConfirmCodeSmsFragment.viewBindingOf(fragment).edtCodeSms.text.toString()
            viewModel.execute(
                ContactRequest(
                    viewModel,
                    code
                )
            )
        }
    }

}
