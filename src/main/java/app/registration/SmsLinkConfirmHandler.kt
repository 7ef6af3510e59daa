package app.registration

import navigation.flow.ScreenCode
import jp.velmero.core.data.models.PhoneSmsModel

class SmsLinkConfirmHandler(
    private val fragment: RegisterFragment2,
    private val delayMillis: Long?,
) : (PhoneSmsModel) -> Unit {
    override fun invoke(model: PhoneSmsModel) {
        val vm = fragment.getViewModel()
        // The link is stored before navigating, so the confirm screen can read it. delayMillis may
        // be null and is passed through unchanged.
        vm.phoneSmsLink = model.phoneSmsLink
        vm.startCountdown(delayMillis)
        vm.onNavigate(ScreenCode.CONFIRM_SMS)
    }
}
