/*
 * When the user confirms the dialog, requests a change-phone OTP using the view model's current
 * change model, with loading bound to the view model. Failures go to ErrorLogLambda, and success
 * goes to SmsSentLambda with the number given here.
 */
package app.changephone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class DialogConfirmCallback(
    private val fragment: PhoneNumberFragment,
    private val phoneNumber: String
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val f = fragment

        f.launchJob {
            val vm = f.viewModel
            // If changePhoneModel holds no value, all three arguments become empty strings and the
            // request is still sent.
            val model = vm.changePhoneModel.value

            vm.smsRepository.sendChangePhoneOtpRequest(
                model?.phoneNumber.orEmpty(),
                model?.newPhoneNumber.orEmpty(),
                model?.updatePhoneCode.orEmpty()
            )
                .subscribeAndObserveSingle(vm.schedulerProvider)
                .bindLoadingLiveData(vm.loading)
                .subscribeSingle(
                    onError = ErrorLogLambda(fragment = f),
                    onSuccess = SmsSentLambda(fragment = f, phoneNumber = phoneNumber)
                )
        }
    }

    override fun onNegative() {}
}
