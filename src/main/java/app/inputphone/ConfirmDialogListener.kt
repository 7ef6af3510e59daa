/*
 * Handles the answer to the send-SMS confirmation dialog. A positive answer launches a job that
 * starts the SMS retriever for the pending target, then requests a password reset for the number
 * held in statusMessage. The request runs on the view model's schedulers and drives the loading
 * LiveData. A failure goes to ShowErrorAction, and a success goes to SmsLinkHandler. A negative
 * answer does nothing.
 */
package app.inputphone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class ConfirmDialogListener(private val owner: ConfirmCodeSmsFragment) : ConfirmDialogFragment.ConfirmListener {

  override fun onPositive() {
    owner.launchJob(SendSmsAction(owner))
  }
  
  override fun onNegative() {
  }

  class SendSmsAction(private val fragment: ConfirmCodeSmsFragment) : () -> Disposable {
    override fun invoke(): Disposable {
      fragment.startSmsRetriever(fragment.viewModel.pendingTarget)
      val viewModel = fragment.viewModel
      // The dialog leading here is opened by SendSmsClickListener after it checks the number for null.
      val phone = fragment.viewModel.statusMessage.value
        .toString()
      // The subscription's Disposable is returned to launchJob, which is the caller of this
      // action.
      return viewModel.smsRepository.resetPassword(phone)
        .subscribeAndObserveSingle(viewModel.schedulerProvider)
        .bindLiveData(viewModel.loading)
        .subscribeSingle(
          ShowErrorAction(fragment),
          SmsLinkHandler(fragment)
        )
    }
  }
}
