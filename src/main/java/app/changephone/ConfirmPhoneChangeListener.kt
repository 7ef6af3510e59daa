package app.changephone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class ConfirmPhoneChangeListener(private val fragment: ConfirmCodeFragment) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        // The SMS retriever is restarted before the change request is built. Both calls run on
        // every confirm.
        fragment.startSmsRetriever(fragment.viewModel.smsConfig)
        with(fragment.viewModel) {
            val model = changePhoneModel.value
            // A null model or null field becomes an empty string rather than skipping the request.
            // Success restarts the resend countdown; failures go to error.
            enqueue {
                smsRepository.sendChangePhoneOtpRequest(
                    model?.phoneNumber ?: "",
                    model?.newPhoneNumber ?: "",
                    model?.updatePhoneCode ?: ""
                ).subscribeAndObserveSingle(schedulerProvider).bindLoadingLiveData(loading)
                    .subscribeSingle({ error.value = it }) {
                        countDownTimers.saveTime("KEY_CHANGE_PHONE_NUMBER_COUNT_DOWN")
                    }
            }
        }
    }

    /**
     * Cancel takes no action here.
     */
    override fun onNegative() {}

}
