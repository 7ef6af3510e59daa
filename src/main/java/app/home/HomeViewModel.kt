/*
 * Holds home screen state, exposing repositories and LiveData fields that the separate callable
 * and sink classes read and write. Construction starts a card service subscription whose values
 * become toasts and whose errors go to apiErrors. parseServerTime turns a stored string into a
 * date, falling back to the current time.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import app.contracts.DorvoTorRepository
import app.contracts.CardRepository
import app.contracts.CodeRepository
import app.contracts.LocalDataRepository
import app.contracts.NotificationRepository
import app.contracts.SessionContract
import app.contracts.TermAndServicesRepository
import app.contracts.TokenRepository
import app.event.SingleLiveEvent
import app.extensions.subscribeAndObserve
import app.observe.subscribeObservable
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.TotalCountNotification
import jp.velmero.core.data.models.responses.HistoryTransactionResponseModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HomeViewModel(
    val unoRepository: CardRepository,
    val unosRepository: CodeRepository,
    val notificationRepository: NotificationRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val tokenRepository: TokenRepository,
    val userRepository: SessionContract,
    val localDataRepository: LocalDataRepository,
    val termAndServicesRepository: TermAndServicesRepository,
    val dorvoTorRepository: DorvoTorRepository
) :
    BaseViewModel() {

    val isLoading = MutableLiveData<Boolean>()

    val currentDate = MutableLiveData<Date>()

    val historyResult = MutableLiveData<HistoryTransactionResponseModel>()

    val isRefreshing: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val totalCount = MutableLiveData<TotalCountNotification>()

    /**
     * Zero-based index of the selected tab, starting at the first tab.
     */
    var selectedTab = 0

    var isFirstLoad = false

    val toastMessage=SingleLiveEvent<String>()
    val badgeCount=SingleLiveEvent<Int>()

    init {
        // Starts false so observers see a defined loading state before any request runs.
        isLoading.value = false

        launchJob {
            unoRepository.getCardService().subscribeAndObserve(baseSchedulerProvider).subscribeObservable(
                onError = ErrorValueForwarder(
                    apiErrors
                ),
                onNext = ToastMessageForwarder(this)
            )
        }


    }

    fun parseServerTime(): Date {

        val time = userRepository.getName()
        var date: Date? = null
        try {
            // Any parse failure is logged and yields null, which the fallback below replaces with
            // the current time from a Japanese-locale calendar.
            date = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
                    .parse(time)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (date === null) {
            val now = Calendar.getInstance(Locale.JAPAN)
            date = now.time
        }

        // date cannot be null here because the fallback always assigns it, so the assertion never
        // throws.
        return date!!
    }


}
