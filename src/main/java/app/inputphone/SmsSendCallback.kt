/*
 * On the confirm dialog's positive answer, the fragment launches a job that calls resetPassword
 * for the stored number. That job sends errors to RetryErrorHandler and results to
 * PhoneSmsResultHandler.
 */
package app.inputphone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import io.reactivex.rxkotlin.subscribeBy

class SmsSendCallback(private val owner: InputPhoneNumberFragment, private val phoneNumber: String) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        // The subscription is handed back to the fragment
        owner.launchJob {
            val vm = owner.viewModel
            vm.smsRepository.resetPassword(phoneNumber).bindLiveData(vm.loading)
                .subscribeAndObserveSingle(vm.schedulerProvider)
                .subscribeBy(RetryErrorHandler(owner), PhoneSmsResultHandler(owner, phoneNumber))
        }
    }

    /**
     * A negative answer sends nothing.
     */
    override fun onNegative() {}
}
