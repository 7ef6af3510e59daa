/*
 * After a successful reset request, stores the returned phone as the pending SMS target and calls
 * startCountdown(0).
 */
package app.inputphone

import jp.velmero.core.data.models.PhoneSmsModel

class SmsLinkHandler(private val owner: ConfirmCodeSmsFragment) :
  (PhoneSmsModel) -> Unit {
  override fun invoke(it: PhoneSmsModel) {
    val smsLink: String = it.phone
    owner.viewModel.pendingTarget = smsLink
    owner.viewModel.startCountdown(0)
  }
}
