package app.issuance

import android.os.SystemClock

import androidx.lifecycle.MutableLiveData

import app.contracts.DorvoTorRepository
import app.contracts.TelsaVoRepository
import app.contracts.NotificationRepository
import app.event.SingleLiveEvent
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import io.reactivex.Single

import java.util.Timer
import java.util.TimerTask

import jp.velmero.core.data.models.CampaignModel
import jp.velmero.core.data.models.CardDesignInformationModel
import jp.velmero.core.data.models.InCampaignInfosModel
import jp.velmero.core.data.models.NotificationModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * View-Model for the notification screens.
 *
 * @property notificationRepository Repository for notifications
 * @property schedulers RxJava scheduler provider
 * @property campaignRepository Repository for campaign cards
 * @property issuanceRepository Repository for card issuance
 */
class NotificationViewModel(
    val notificationRepository: NotificationRepository,
    val schedulers: SchedulerProvider,
    val campaignRepository: DorvoTorRepository,
    val issuanceRepository: TelsaVoRepository
) : BaseViewModel() {

    /**
     * Contains a pending issuance response.
     *
     * Filled by [PendingIssuanceSink].
     */
    val pendingIssuance = MutableLiveData<PendingIssuanceResponseModel>()

    /**
     * Contains the primary collection of notifications.
     *
     * Filled by [NotificationPageSink].
     */
    val notificationList = MutableLiveData<List<NotificationModel>>()

    /**
     * Contains an alternative collection of notifications.
     *
     * Filled by [AltNotificationPageSink].
     */
    val altNotificationList = MutableLiveData<List<NotificationModel>>()

    /**
     * Contains a single notification model.
     *
     * Filled by [NotificationSink].
     */
    val notificationDetail = MutableLiveData<NotificationModel>()

    /**
     * Feedback for [CardDesignInformationModel], filled by [CardDesignSink].
     */
    val cardDesign = SingleLiveEvent<CardDesignInformationModel>()

    /**
     * Contains campaign data.
     *
     * Filled by [CampaignSink].
     */
    val campaign = MutableLiveData<CampaignModel>()

    /**
     * Indicates loading status to the view.
     */
    val loadingFlag = MutableLiveData<Boolean>()

    /**
     * Indicates an error status to the view.
     */
    val errorFlag = MutableLiveData<Boolean>()

    /**
     * Indicates a success status to the view.
     */
    val successFlag = MutableLiveData<Boolean>()

    /**
     * Current primary notification list pagination index.
     *
     * Set by [NotificationPageSink].
     */
    val pageNav = MutableLiveData<Int>()

    /**
     * Current secondary notification list pagination index.
     *
     * Set by [AltNotificationPageSink].
     */
    val altPageNav = MutableLiveData<Int>()

    /**
     * Unread notification count.
     */
    val remainingComms = MutableLiveData<Int>()

    /**
     * Imported card type and card design.
     */
    val inCampaignInfo = MutableLiveData<InCampaignInfosModel>()

    /**
     * Vertical offset of the notification screen's app bar, set by NotificationFragment; 0 while
     * the bar is fully expanded. The list tabs size their empty view from it.
     */
    val unreadCount = MutableLiveData<Int>()

    /**
     * True while the banner auto-scroll timer is counting; a click, a swipe or a pause resets the
     * timer only when this is set.
     */
    var isPaused = false

    /**
     * Requests the card design for the card type and design in [inCampaignInfo], if both are set.
     */
    fun loadCardDesign() {
        // If the info, its card type or its card design is null, no request is sent and no error
        // is reported.
        val cardType = inCampaignInfo.value?.cardType
        val cardDesign = inCampaignInfo.value?.cardDesign
        if (cardType != null && cardDesign != null)
            launchJob {
                // A new error handler and sink are created on every call, both bound to this view
                // model.
                (campaignRepository.getDesignCards(cardType, cardDesign) as Single<CardDesignInformationModel>)
                    .subscribeAndObserveSingle(schedulers)
                    .bindLiveData(loading)
                    .subscribeSingle(CardDesignErrorHandler(this), CardDesignSink(this))
            }
    }

    // Timer functionality

    /**
     * Handles timer behavior.
     *
     * Posts elapsed seconds every 5 seconds into [elapsedSeconds].
     */
    var timer: Timer? = null

    /**
     * Timestamp at the beginning of the timer.
     */
    var startTimeMillis = 0L

    var isFirstLoad = false

    var isReloadNeeded = false

    /**
     * Holds total number of elapsed seconds, posted every 5 seconds.
     */
    val elapsedSeconds = MutableLiveData<Long>()

    /**
     * Called when the view model is no longer used and will be destroyed.
     *
     * Apart from calling `super`, kills the timer.
     */
    override fun onCleared() {
        // The base cleanup runs first. The timer is then cancelled, because a Timer thread keeps
        // running and posting to this view model until it is cancelled.
        super.onCleared()
        // Purge timer
        timer?.cancel()
        // A cancelled Timer cannot be scheduled again, so the field is cleared and
        // onActivityStarted will build a new one.
        timer = null
    }

    /**
     * Resets timer.
     */
    fun resetElapsedTimer() {
        // Posted rather than set, so this may be called off the main thread. The zero reaches
        // observers asynchronously.
        startTimeMillis = 0L

        elapsedSeconds.postValue(0)

        // Cancelled and cleared so the next onActivityStarted starts a fresh timer.
        timer?.cancel()
        timer = null
    }

    /**
     * Records the start time and starts the timer if it is not running yet.
     */
    fun onActivityStarted() {
        // The start time is always renewed, even while the timer runs, so elapsed time counts from
        // the latest start.
        startTimeMillis = SystemClock.elapsedRealtime()

        // Only one timer exists at a time. A repeated start keeps the running timer and only moves
        // the start time.
        if (timer == null) {
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread, hence postValue below. Example: a start
                    // of 10000 ms and a tick at 17999 ms give 7 seconds after integer division.
                    val currTime = SystemClock.elapsedRealtime()

                    // Post elapsed seconds to LiveData
                    elapsedSeconds.postValue((currTime - startTimeMillis) / 1000)
                }
                // First run after 5 seconds, then every 5 seconds
            }, 5000, 5000)
        }

    }

}
