/*
 * Drives the gift-code flow from an incoming intent. handleDeepLink resolves a Firebase dynamic
 * link, and only a gift-code link combined with a stored access token starts a charge-status
 * fetch, whose result ends up in giftcodeState or apiErrors. With no intent or a non-matching
 * link, the login flag is posted after a delay instead. Construction clears the charge
 * repository's remote config and runs a cache-clearing task on the IO scheduler.
 */
package giftcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.common.Constants
import app.contracts.ChargeRepository
import app.contracts.TokenRepository
import app.counter.GlobalCounter
import app.util.DispatchCallback
import app.event.Event
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import app.storage.CacheClearTask
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
class GiftcodeViewModel(
    val tokenRepo: TokenRepository,
    val chargeRepository: ChargeRepository,
    val appContext: Context,
    val baseSchedulerProvider: SchedulerProvider,
) : BaseViewModel() {
    /**
     * Receives false when a gift-code link arrives without a token, or the token check's result
     * once the delayed check fires.
     */
    val loginState = SingleLiveEvent<Boolean>()

    val giftcodeState = MutableLiveData<Event<GiftcodeState>>()

    /**
     * True once the passcode is accepted (BaseActivity.onVerified).
     */
    val sessionActive get() = showDialogEvents

    /**
     * Whether the lock cover shows on the splash (BaseActivity.setLockScreenVisible); false when
     * no passcode is asked.
     */
    val sessionExpired get() = dismissEvents

    init {
        chargeRepository.clearRemoteConfig()

        // Runs CacheClearTask off the main thread and discards its result.
        Single.fromCallable(CacheClearTask(this, 1)).subscribeOn(Schedulers.io()).subscribe()
    }

    fun handleDeepLink(intent: Intent?) {
        if (intent == null) {
            scheduleLoginCheck()
            return
        }
        // Balanced by the release at the end of the success or the failure listener.
        GlobalCounter.state.count.incrementAndGet()
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { linkData ->
                val uri = linkData?.link

                // Only a link whose host and path both match exactly goes on; a null link or any
                // other link falls back to the delayed login check.
                if (uri != null && uri.host == "deeplink.example" && uri.path == "/giftcode") {
                    if (hasLogin2()) {
                        // When logged in, the charge status is fetched to decide whether
                        // maintenance is shown.
                        launchJob(MaintenanceStatusSource(this))
                    } else {
                        loginState.value = false
                    }
                } else {
                    scheduleLoginCheck()
                }
                GlobalCounter.release()
            }
            .addOnFailureListener(DispatchCallback(this, 8))
    }

    fun hasLogin2(): Boolean {
        val token = tokenRepo.getToken()?.accessToken.orEmpty()
        // A null, empty or whitespace-only access token counts as logged out.
        return token.isNotEmpty() && !token.isBlank()
    }

    fun scheduleLoginCheck() {
        val scheduledRunnable = LoginCheckRunnable(this)
        // Waits Constants.SETTING_DELAY milliseconds, then runs LoginCheckRunnable on the main
        // thread, where setting a LiveData value is allowed. Adding the subscription to
        // disposables lets a pending check be cancelled along with them.
        Completable.timer(Constants.SETTING_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(scheduledRunnable)
            .also(disposables::add)
    }
}
