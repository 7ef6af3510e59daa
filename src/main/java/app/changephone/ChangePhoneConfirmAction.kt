package app.changephone

import android.view.View
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import navigation.flow.PhoneChangeStep
import phonebinding.PhoneNumberBinding
import runtime.LambdaBase

class ChangePhoneConfirmAction(val fragment: PhoneNumberFragment) :
    LambdaBase(1), Function1<View?, Unit> {
    public override operator fun invoke(view: View?) {
        // Invalid input does nothing: no step change and no request.
        if (this.fragment.validatePhoneNumber()) {
            val viewModel = this.fragment.getViewModel()
            // The entered number is stored before it is compared with the saved phone below.
            viewModel.enteredPhoneNumber =
                (this.fragment.binding2 as PhoneNumberBinding?)!!.phoneInput.text.toString()
            // A null value means no countdown is stored under this key.
            val countDown: Long? = this.fragment.getViewModel()
                .countDownStorage.getCountDown("KEY_CHANGE_PHONE_NUMBER_COUNT_DOWN")
            // The same number as before with a running countdown goes straight to the code step
            if (this.fragment.getViewModel().countDownStorage.getSavedPhone() == this.fragment.getViewModel().enteredPhoneNumber && countDown != null) {
                this.fragment.getViewModel().moveToStep(PhoneChangeStep.CONFIRM_CODE_SMS)
                // This resumes the stored remaining count rather than starting over, and sends no
                // new update request.
                this.fragment.getViewModel().startCountDown(countDown)
            } else {
                val model = this.fragment.getViewModel().changePhoneModel.value
                // With no model loaded, the tap has no effect.
                if (model != null) {
                    model.newPhoneNumber =
                        (this.fragment.binding2 as PhoneNumberBinding?)!!.phoneInput.text.toString()
                    val viewModel1 = this.fragment.getViewModel()
                    val phoneNumber: String = model.phoneNumber.toString()
                    val newPhone: String =
                        (this.fragment.binding2 as PhoneNumberBinding?)!!.phoneInput.text.toString()
                    val updateCode: String = model.updatePhoneCode.toString()
                    // updatePhoneNumber runs on the view model's scheduler, and its state is
                    // pushed into liveData. ChangePhoneSuccessCallback and SendSmsAction are
                    // handed to subscribeSingle as its two handlers.
                    subscribeSingle(
                        bindLiveData(
                            subscribeAndObserveSingle(
                                viewModel1.repository.updatePhoneNumber(
                                    phoneNumber, newPhone,
                                    updateCode
                                ), viewModel1.scheduler
                            ), viewModel1.liveData
                        ),
                        ChangePhoneSuccessCallback(this.fragment), SendSmsAction(
                            this.fragment
                        )
                    )
                }
            }
        }

    }
}
