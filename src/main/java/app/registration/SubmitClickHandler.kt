/*
 * Handles an accepted submit click. Only when the code passes the six-character check does it log
 * phone_start, submit the code through the view model and store the registered phone number.
 */
package app.registration

import android.view.View
import app.register.EmailSubscriptionFactory
import com.appsflyer.AppsFlyerLib

class SubmitClickHandler(private val fragment: ConfirmSmsFragment) :
    (Any?) -> Unit {

    override fun invoke(v: Any?) {
        if (ConfirmSmsFragment.isCodeValid(fragment)) {
            AppsFlyerLib.getInstance()
                .logEvent(fragment.requireContext(), "phone_start", null)

            fragment.viewModel.apply {
                launchJob(EmailSubscriptionFactory(this, fragment.binding.edtCodeSms.text.toString()))
                // Without register info no phone is stored.
                registerInfo.value?.let {
                    phoneNumberRepository.setPhoneNumber(it.phoneNumber)
                }
            }
        }
    }
}
