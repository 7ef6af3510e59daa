package app.inputphone

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.rxjava3.disposables.Disposable

class ConfirmDialogListener(private val owner: ConfirmCodeSmsFragment) : ConfirmDialogFragment.ConfirmListener {

  /**
   * Sends inside launchJob; the negative button leaves everything unchanged.
   */
  override fun onPositive() {
    owner.launchJob(SendSmsAction(owner))
  }
  
  override fun onNegative() {
  }

  class SendSmsAction(private val fragment: ConfirmCodeSmsFragment) : () -> Disposable {
    override fun invoke(): Disposable {
      // Reads pendingTarget before this request's response replaces it.
      fragment.startSmsRetriever(fragment.getViewModel().pendingTarget)
      val viewModel = fragment.getViewModel()
      // The dialog leading here is opened by SendSmsClickListener after it checks d() for null.
      val phone = fragment.getViewModel().statusMessage.d()
        .toString()
      // loading follows the request; failures go to ShowErrorAction, success to SmsLinkHandler.
      return viewModel.smsRepository.requestPhoneSms(phone)
        .subscribeAndObserveSingle(viewModel.schedulerProvider)
        .bindLiveData(viewModel.loading)
        .subscribeSingle(
          ShowErrorAction(fragment),
          SmsLinkHandler(fragment)
        )
    }
  }
}
