/*
 * Reads the SMS code text at click time and launches a ProfileFlowProvider job on the view model;
 * no length check is done here.
 */
package app.phone.confirm

import android.view.View
import profile.ProfileFlowProvider

class SmsCodeSubmitClick(
    private val fragment: PhoneConfirmCodeFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewModel.launchJob(ProfileFlowProvider(fragment.viewModel, PhoneConfirmCodeFragment.getBinding(fragment).edtCodeSms.text.toString()))
    }

}
