package app.registration

import navigation.flow.ScreenCode
import jp.velmero.core.data.models.PhoneSmsModel

class SmsLinkConfirmHandler(
    private val fragment: RegisterFragment2,
    private val delayMillis: Long?,
) : (PhoneSmsModel) -> Unit {
    override fun invoke(model: PhoneSmsModel) {
        val vm = fragment.viewModel
        // The link is stored before navigating, so the confirm screen can read it. A null
        // delayMillis restarts the full countdown.
        vm.phoneSmsLink = model.phone
        vm.startCountdown(delayMillis ?: 0L)
        vm.onNavigate(ScreenCode.CONFIRM_SMS)
    }
}
