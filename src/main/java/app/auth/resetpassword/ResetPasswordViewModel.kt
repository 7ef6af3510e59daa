/*
 * Holds the shared state of the reset-password flow: the repositories and scheduler that request
 * objects reach through it, LiveData for the navigation step, countdown seconds and status text,
 * and single-delivery events for send-code and resend results. The countdown starts at its full
 * length and is driven by startCountdown, whose timer runs until onCleared or the next start.
 */
package app.auth.resetpassword

import androidx.lifecycle.MutableLiveData
import app.contracts.AuthRepository
import app.contracts.SmsRepository
import app.contracts.TimerCountdownRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import navigation.flow.PasswordStep

class ResetPasswordViewModel(
    authRepo: AuthRepository,
    smsRepo: SmsRepository,
    timerCountdownRepository: TimerCountdownRepository,
    baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val smsRepository: SmsRepository = smsRepo
    val authRepository: AuthRepository = authRepo
    val schedulerProvider: SchedulerProvider = baseSchedulerProvider
    val countdownRepository: TimerCountdownRepository = timerCountdownRepository

    val navigationEvent: MutableLiveData<String> = MutableLiveData()

    val countdownSeconds = MutableLiveData<Long>()

    val statusMessage = MutableLiveData<String>()

    var pendingTarget: String? = null

    val resendResult = SingleLiveEvent<Any>()

    val sendCodeResult = SingleLiveEvent<Any>()

    /**
     * Five minutes, so 300 seconds; this is also the value shown before any countdown starts.
     */
    private val countdownTotal = 5L * 60L
    private val disposables5 = CompositeDisposable()

    init {
        countdownSeconds.value = countdownTotal
    }

    fun setNavigation(navigationResetPasswordNav: PasswordStep) {
        navigationEvent.setValue(navigationResetPasswordNav.name)
        if(navigationEvent.value == PasswordStep.CONFIRM_CODE.name){

        }
    }

    // Counts down the remaining seconds, once per second, from the time already elapsed.
    fun startCountdown(elapsedMillis: Long) {
        // Dropping the previous timer first keeps a restarted countdown from running alongside an
        // old one that writes to the same LiveData.
        disposables5.clear()
        val elapsedSeconds = elapsedMillis / 1000
        var remaining = countdownTotal - elapsedSeconds
        if (remaining > 0) {
            // interval emits 0, 1, 2, … one second apart on the main thread, so for elapsedMillis
            // 65000 remaining is 235 and the values shown are 235, 234, … 0; the filter hides
            // negative values while the interval keeps ticking until cleared.
            val disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { elapsed -> remaining - elapsed }
                .filter { it >= 0 }
                .toFlowable(BackpressureStrategy.MISSING)
                .subscribe { seconds ->
                    countdownSeconds.value = seconds
                }
            disposables5.add(disposable)
        } else {
            // If the time is already used up, zero is shown at once and no timer is started.
            countdownSeconds.value = 0L
        }
    }

    override fun onCleared() {
        disposables5.clear()
        super.onCleared()
    }

}
