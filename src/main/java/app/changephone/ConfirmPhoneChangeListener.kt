package app.changephone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import viewmodel.ChangeErrorHandler
import viewmodel.ChangeSuccessHandler

class ConfirmPhoneChangeListener(private val fragment: ConfirmCodeFragment) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        // The pending code is sent before the change request is built. Both calls run on every
        // confirm.
        fragment.sendCodeRequest(fragment.viewModel.pendingCode)
        with(fragment.viewModel) {
            val model = modelLiveData.value
            // A null model or null field becomes an empty string rather than skipping the request.
            // The outcome goes to ChangeSuccessHandler or ChangeErrorHandler.
            subscribeSingle(
                changePhoneUseCase.requestChange(
                    model?.phoneNumber ?: "",
                    model?.newPhoneNumber ?: "",
                    model?.updatePhoneCode ?: ""
                ).subscribeAndObserveSingle(scheduler).bindLiveData(transformer),
                ChangeSuccessHandler(this),
                ChangeErrorHandler(this)
            )
        }
    }

    /**
     * Cancel takes no action here.
     */
    override fun onNegative() {}

}
