package app.changephone

import app.dialog.ConfirmDialogFragment
import extensions.bindLiveData
import extensions.subscribeAndObserveSingle
import observe.subscribeSingle

class DialogConfirmCallback(
    private val fragment: PhoneNumberFragment,
    private val phoneNumber: String
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val f = fragment

        f.launchJob {
            val vm = f.getViewModel()
            // A null model still sends the request, with empty strings for all three fields.
            val model = vm.changePhoneModel.value

            vm.repository.requestChange(
                model?.phoneNumber.orEmpty(),
                model?.newPhoneNumber.orEmpty(),
                model?.updatePhoneCode.orEmpty()
            )
                .subscribeAndObserveSingle(vm.schedulerProvider)
                .bindLiveData(vm.loading)
                .subscribeSingle(
                    callbackError = ErrorLogLambda(fragment = f),
                    callbackSuccess = SmsSentLambda(fragment = f, phoneNumber = phoneNumber)
                )
        }
    }

    /**
     * Declining sends no request.
     */
    override fun onNegative() {}
}
