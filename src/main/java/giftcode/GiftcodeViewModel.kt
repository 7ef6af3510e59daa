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
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
class GiftcodeViewModel(
    val tokenRepo: TokenRepository,
    val chargeRepository: ChargeRepository,
    val applicationContext: Context,
    val baseSchedulerProvider: SchedulerProvider,
) : BaseViewModel() {
    val loginState = SingleLiveEvent<Boolean>()

    val giftcodeState = MutableLiveData<Event<GiftcodeState>>()

    init {
        chargeRepository.initialize()

        // Cache clearing runs on the io scheduler; its result is ignored.
        Single.fromCallable(CacheClearTask(this, 1)).subscribeOn(Schedulers.io()).subscribeBy()
    }

    /**
     * A null intent skips the link lookup and only schedules the delayed login check.
     */
    fun handleDeepLink(intent: Intent?) {
        if (intent == null) {
            scheduleLoginCheck()
            return
        }
        // Balanced only by the decrement at the end of the success listener.
        GlobalCounter.increment()
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener { linkData ->
                val uri = linkData?.link

                // Only this exact host and path opens the giftcode flow; no link or any other link
                // falls back to the login check.
                if (uri != null && uri.host == "deeplink.example" && uri.path == "/giftcode") {
                    // When logged in, charge status is fetched; otherwise the view is told at
                    // once.
                    if (hasLogin2()) {
                        addDisposable(MaintenanceStatusSource(this))
                    } else {
                        loginState.value = false
                    }
                } else {
                    scheduleLoginCheck()
                }
                GlobalCounter.decrement()
            }
            .addOnCanceledListener(DispatchCallback(this, 8))
    }

    fun hasLogin2(): Boolean {
        val token = tokenRepo.getToken()?.accessToken.orEmpty()
        // A missing token or one of only whitespace counts as logged out.
        return token.isNotEmpty() && !token.isBlank()
    }

    /**
     * Re-checks login after Constants.SETTING_DELAY milliseconds; the timer is disposed with this
     * view model's disposables.
     */
    fun scheduleLoginCheck() {
        val scheduledRunnable = LoginCheckRunnable(this)
        Completable.timer(Constants.SETTING_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(scheduledRunnable)
            .also(disposables::add)
    }
}
