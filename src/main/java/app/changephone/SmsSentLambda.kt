/*
 * After the OTP is sent, stores the SMS link, moves to the CONFIRM_CODE_SMS step, starts and saves
 * the countdown, and keeps the constructor's phone number as the temporary number.
 */
package app.changephone

import navigation.flow.PhoneChangeStep
import jp.velmero.core.data.models.PhoneSmsModel

class SmsSentLambda(private val fragment: PhoneNumberFragment, private val phoneNumber: String) : (PhoneSmsModel) -> Unit {
    override fun invoke(model: PhoneSmsModel) {
        val f = fragment

        f.viewModel.smsConfig = model.getPhoneSmsLink()
        f.viewModel.setStep(step = PhoneChangeStep.CONFIRM_CODE_SMS)
        f.viewModel.startCountDown(0)
        f.viewModel.countDownTimers.saveTime("KEY_CHANGE_PHONE_NUMBER_COUNT_DOWN")
        f.viewModel.countDownTimers.saveTemporaryPhoneNumber(phoneNumber)
    }
}
