package app.changephone

import android.view.View
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import navigation.flow.PhoneChangeStep

class ChangePhoneConfirmAction(val fragment: PhoneNumberFragment) :
    Function1<View?, Unit> {
    override operator fun invoke(view: View?) {
        // Invalid input does nothing: no step change and no request.
        if (this.fragment.validatePhoneNumber()) {
            val viewModel = this.fragment.viewModel
            // The entered number is stored before it is compared with the saved phone below.
            viewModel.enteredPhoneNumber =
                this.fragment.viewBinding.phoneInput.text.toString()
            // A null value means no countdown is stored under this key.
            val countDown: Long? = this.fragment.viewModel
                .countDownTimers.getElapsedTime("KEY_CHANGE_PHONE_NUMBER_COUNT_DOWN")
            // The same number as before with a running countdown goes straight to the code step
            if (this.fragment.viewModel.countDownTimers.getTemporaryPhoneNumber() == this.fragment.viewModel.enteredPhoneNumber && countDown != null) {
                this.fragment.viewModel.setStep(PhoneChangeStep.CONFIRM_CODE_SMS)
                // This resumes from the stored elapsed time rather than starting over, and sends no
                // new update request.
                this.fragment.viewModel.startCountDown(countDown)
            } else {
                val model = this.fragment.viewModel.changePhoneModel.value
                // With no model loaded, the tap has no effect.
                if (model != null) {
                    model.newPhoneNumber =
                        this.fragment.viewBinding.phoneInput.text.toString()
                    val viewModel1 = this.fragment.viewModel
                    val phoneNumber: String = model.phoneNumber.toString()
                    val newPhone: String =
                        this.fragment.viewBinding.phoneInput.text.toString()
                    val updateCode: String = model.updatePhoneCode.toString()
                    // changePhoneNumber runs on the view model's scheduler, and its state is
                    // pushed into loading. Failures are shown by ErrorHandlerLambda; success goes
                    // to SendSmsAction.
                    viewModel1.enqueue {
                        viewModel1.authRepository.changePhoneNumber(
                            phoneNumber, newPhone,
                            updateCode
                        ).subscribeAndObserveSingle(viewModel1.schedulerProvider)
                            .bindLoadingLiveData(viewModel1.loading)
                            .subscribeSingle(ErrorHandlerLambda(this.fragment), SendSmsAction(
                                this.fragment
                            ))
                    }
                }
            }
        }

    }
}
