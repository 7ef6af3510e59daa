package app.inputphone

import jp.velmero.core.data.models.PhoneSmsModel
import navigation.flow.PasswordStep

// Keeps the SMS link and phone number, then moves on to the code confirmation step and starts the countdown
class PhoneSmsResultHandler(private val owner: InputPhoneNumberFragment, private val phoneNumber: String) : (PhoneSmsModel) -> Unit {
    override fun invoke(it: PhoneSmsModel) {
        val vm = owner.viewModel
        // Keeps the link from the SMS response for the next step.
        vm.pendingTarget = it.phone
        vm.countdownRepository.savePhoneNumber(phoneNumber)
        vm.setNavigation(PasswordStep.CONFIRM_CODE)
        vm.startCountdown(0L)
        // The countdown is stored under this fixed key, which readers must use too.
        vm.countdownRepository.saveTime("KEY_COUNT_DOWN_CHANGE_PASSWORD")
    }
}
