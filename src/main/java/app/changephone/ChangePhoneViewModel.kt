package app.changephone

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.api.ApiResponse
import app.contracts.AuthRepository
import app.contracts.SmsRepository
import app.contracts.TimerCountdownRepository
import app.event.SingleLiveEvent
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import jp.velmero.core.data.models.ChangePhoneModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import navigation.flow.PhoneChangeStep

/**
 * Shared by ChangePhoneNoActivity and its step fragments (change of the registered phone while
 * logged out). changePhoneModel carries what the steps have gathered: the registered number,
 * password and uno, then the new number and the update code from the pre-verification.
 */
class ChangePhoneViewModel(
    val authRepository: AuthRepository,
    val smsRepository: SmsRepository,
    val countDownTimers: TimerCountdownRepository,
    val schedulerProvider: SchedulerProvider
) : BaseViewModel() {

    // The activity observes the step as the enum constant's name.
    val step = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val toolbarType = MutableLiveData<Int>()

    val changePhoneModel = MutableLiveData<ChangePhoneModel>()
    val preVerifyResult = SingleLiveEvent<PhoneNoPreVerifyModel>()
    val error = SingleLiveEvent<Throwable>()
    val confirmCodeResult = SingleLiveEvent<ApiResponse<Any>>()

    /**
     * Seconds left before the SMS code may be sent again; 0 enables the resend button.
     */
    val countDownTime = MutableLiveData<Long?>()

    /**
     * The number handed to the SMS retriever, so only messages from it are offered.
     */
    var smsConfig: String? = null

    /**
     * The new number entered earlier in the flow, or null before that step.
     */
    val initialPhone: String?
        get() = changePhoneModel.value?.newPhoneNumber

    /**
     * The new number last typed on the new-number step, compared with the stored one to decide
     * whether a running countdown can be resumed.
     */
    var enteredPhoneNumber: String? = null

    private val countDownTimer = CompositeDisposable()

    /**
     * Starts the 300-second resend countdown, less the milliseconds already elapsed; countDownTime
     * goes down to 0 each second. A restart clears the previous interval first.
     */
    fun startCountDown(timeElapsed: Long) {
        countDownTimer.clear()
        val time = 300L - (timeElapsed / 1000)
        if (time > 0) {
            countDownTime.value = time
            countDownTimer.add(
                Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map { time - (it + 1) }
                    .filter { it >= 0 }
                    .subscribe { countDownTime.value = it }
            )
        } else {
            countDownTime.value = 0
        }
    }

    override fun onCleared() {
        countDownTimer.clear()
        super.onCleared()
    }

    fun setStep(step: PhoneChangeStep) {
        this.step.value = step.name
    }

    /** The same as setStep, as the last steps' screens call it (ConfirmPhoneNumberFragment, LoginClickHandler). */
    fun moveTo(step: PhoneChangeStep) = setStep(step)

    fun navigate(step: PhoneChangeStep) = setStep(step)

    /** What the steps have gathered, as ConfirmPhoneNumberFragment reads it. */
    val modelLiveData: MutableLiveData<ChangePhoneModel> get() = changePhoneModel

    /** Failures of the birth-date confirmation (the same event as error). */
    val errorEvent: SingleLiveEvent<Throwable> get() = error

    /** The birth-date confirmation's success: the new number is registered. */
    val successEvent = SingleLiveEvent<ApiResponse<Any>>()

    /**
     * A step shown: the toolbar type it wants (MainToolbar.setTypeToolBar) and, when given, its
     * title.
     */
    fun loadStep(toolbarType: Int, title: String?) {
        this.toolbarType.value = toolbarType
        if (title != null) this.title.value = title
    }

    /**
     * The last step: the member's birth date confirms the change of phoneNumber (the registered
     * number) made under updatePhoneCode (phone-number/confirm). Success goes to successEvent,
     * failures to error.
     */
    fun submitChange(phoneNumber: String, dateBirth: String, updatePhoneCode: String) {
        launchJob {
            authRepository.verifyBirthDate(phoneNumber, dateBirth, updatePhoneCode)
                .subscribeAndObserveSingle(schedulerProvider)
                .bindLoadingLiveData(loading)
                .subscribeSingle({ error.value = it }) { successEvent.value = it }
        }
    }

    /**
     * Starts a request now; its subscription ends when the view model is cleared.
     */
    fun enqueue(request: () -> Disposable) = launchJob(request)

    /**
     * Pre-verifies the registered number, password and uno held in changePhoneModel. On success
     * the update code is kept in changePhoneModel and the result goes to preVerifyResult; failures
     * go to error. The activity is the one hosting the step; the request does not need it.
     */
    fun fillInfoChangePhoneNumber(activity: AppCompatActivity) {
        val model = changePhoneModel.value ?: return
        launchJob {
            authRepository.preVerifyPhone(model.phoneNumber.orEmpty(), model.password.orEmpty(), model.uno.orEmpty())
                .subscribeAndObserveSingle(schedulerProvider)
                .bindLoadingLiveData(loading)
                .subscribeSingle({ error.value = it }) { response ->
                    model.updatePhoneCode = response.data?.updatePhoneCode
                    preVerifyResult.value = response.data
                }
        }
    }
}
