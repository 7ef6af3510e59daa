package jp.velmero.feature.main.top

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.contracts.AuthRepository
import app.contracts.TelsaVoRepository
import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.CodeRepository
import app.contracts.BratenexRepository
import app.contracts.SessionContract
import app.contracts.SettingRepository
import app.contracts.TermAndServicesRepository
import app.config.AppSettings
import app.crypto.CryptoConstants
import app.event.Event
import app.event.SingleLiveEvent
import app.extensions.formatYen
import app.card.top.ActiveUnoCardInfo
import app.card.top.CardDisplayState
import app.card.top.NavigationEvent
import app.card.top.SettingCardStatus
import app.models.card.DepositMethod
import app.home.HomeEvent
import app.home.HomeUiState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.velmero.core.data.models.PendingGmoDepositType
import jp.velmero.core.data.models.TransactionPendingDepositModel
import jp.velmero.core.data.models.UnosModel
import jp.velmero.core.data.models.local.toCardInfo
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.models.card.LockAction
import app.models.card.ProductCode
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

class CardViewModel(
        val chargeRepository: ChargeRepository,
        val unosRepository: CodeRepository,
        val baseSchedulerProvider: SchedulerProvider,
        val telsaVoRepository: TelsaVoRepository,

        val authenticationRepository: AuthRepository,
        val unoRepository: CardRepository,
        val userRepository: SessionContract,
        val termAndServicesRepository: TermAndServicesRepository,
        val settingRepository: SettingRepository,
        val bratenexRepository: BratenexRepository
) : BaseViewModel() {

    var pendingIssuance: PendingIssuanceResponseModel? = null
    var pendingRefresh: Boolean = false


    /**
     * The flow has no replay, so an event emitted while nothing collects refreshFlow is dropped.
     */
    val refreshEvents = MutableSharedFlow<NavigationEvent>()
    val refreshFlow = refreshEvents.asSharedFlow()

    val loadingState = MutableStateFlow(false)
    val loading2: StateFlow<Boolean> = loadingState.asStateFlow()

    private val _cardLoading = MutableStateFlow(false)
    val cardLoading: StateFlow<Boolean> = _cardLoading.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    // GMO入金中かどうか
    private val _pendingGmoDeposit = MutableStateFlow(false)
    val pendingGmoDeposit: StateFlow<Boolean> = _pendingGmoDeposit.asStateFlow()

    private val _needToPayBratenex = MutableStateFlow(false)
    val needToPayBratenex: StateFlow<Boolean> = _needToPayBratenex.asStateFlow()

    private val _bratenexAmount = MutableStateFlow<String?>(null)
    val bratenexAmount: StateFlow<String?> = _bratenexAmount.asStateFlow()

    // Whether a card is being issued (pending-issuance has a uno status or an issue card): the home's card to-do shows then.
    val hasUnoOrIssueCardState = MutableStateFlow(false)
    /**
     * This is the same instance as hasUnoOrIssueCardState under a read-only type, so writes to
     * that field appear here directly.
     */
    val hasPendingTask: StateFlow<Boolean> = hasUnoOrIssueCardState

    private val _needToUpdateCard = MutableStateFlow(false)
    val needToUpdateCard: StateFlow<Boolean> = _needToUpdateCard.asStateFlow()
    /**
     * Counts how many of the five flags are true. For example, a pending GMO deposit plus a needed
     * card update gives 2. distinctUntilChanged keeps observers from seeing the same count twice,
     * and asLiveData collects only while the LiveData is observed.
     */
    val todoCount: LiveData<Int> =
            combine(
                    cardLoading,
                    pendingGmoDeposit,
                    needToPayBratenex,
                    hasPendingTask,
                    needToUpdateCard
            ) { isCardLoading, hasPendingGmoDeposit, needToPay, hasTask, needToUpdate ->
                listOf(isCardLoading, hasPendingGmoDeposit, needToPay, hasTask, needToUpdate).count { it }
            }.distinctUntilChanged().asLiveData()

    private val _pendingGmoDepositInfo =
            MutableStateFlow<Pair<PendingGmoDepositType?, Long>?>(null)
    /**
     * Holds the pending GMO deposit type, which may be null, paired with the total charge amount.
     * It stays null until the first pending-deposit model arrives.
     */
    val pendingGmoDepositInfo: StateFlow<Pair<PendingGmoDepositType?, Long>?> =
            _pendingGmoDepositInfo.asStateFlow()

    private val _cardType = MutableStateFlow<ProductCode?>(null)
    val cardType: StateFlow<ProductCode?> = _cardType.asStateFlow()
    // cardDetail単位で1つの情報に集約
    private val _cardDetail = MutableStateFlow<ActiveUnoCardInfo?>(null)
    val cardDetail: StateFlow<ActiveUnoCardInfo?> = _cardDetail.asStateFlow()

    private val _displayStatus = MutableStateFlow<CardDisplayState?>(null)
    val displayStatus: StateFlow<CardDisplayState?> = _displayStatus.asStateFlow()

    /**
     * Starts disabled and hidden, and ActiveUnoCollector switches both on after the first
     * active-card response.
     */
    val uiState = MutableLiveData(SettingCardStatus(isEnable = false, isVisible = false))

    // 発行中カードの ToDo のタイトルと状態 (文字列リソース)
    val cardIssueStatus = MutableStateFlow<Pair<Int, Int>?>(null)

    /**
     * Set to true after an active-card response is processed, and nothing in this class resets it.
     */
    val infoLoaded = MutableStateFlow(false)

    val unosList = MutableLiveData<Event<List<UnosModel>>>()

    val issueOrActivateEvent = SingleLiveEvent<IssueOrActivateResponseModel>()

    var isFirstLoad = true
    /**
     * Queue of home dialogs that showNextDialog consumes from the front.
     */
    val dialogQueue = HomeUiState()
    val dialogEvent = MutableLiveData<Event<HomeEvent>>()
    val navigationEvent = MutableLiveData<Boolean>()

    private val disposables3 = CompositeDisposable()
    /**
     * The trampoline scheduler queues work on the calling thread rather than switching threads.
     */
    private val workScheduler = Schedulers.trampoline()

    val koUserState = MutableStateFlow<TransactionPendingDepositModel?>(null)
    val koUser: StateFlow<TransactionPendingDepositModel?> = koUserState.asStateFlow()

    val koUserEvents = MutableSharedFlow<InformationActiveUnoResponseModel>()
    private val koUserFlow = koUserEvents.asSharedFlow()

    // チャージボタンの並び順
    val settingState = MutableStateFlow(settingRepository.getDepositTypes())
    /**
     * The initial order is read once from settingRepository at construction, and later changes
     * arrive only through writes to settingState.
     */
    val setting: StateFlow<List<DepositMethod>> = settingState.asStateFlow()

    /**
     * Eagerly subscribes at construction, so every active-card response updates this value, even
     * before the UI collects it. It starts as null and is also null when a response has no mirai
     * part.
     */
    val koUserStream = MiraiKoUserFlow(koUserEvents)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {

        viewModelScope.launch {
            // Each active-card response is collected here. With no replay buffer, responses
            // emitted before this subscription starts are lost.
            koUserFlow.collect(ActiveUnoCollector())
        }

        viewModelScope.launch {
            // filterNotNull skips the initial null, so the collector only sees real
            // pending-deposit models.
            koUser.filterNotNull().collect(PendingDepositCollector())
        }
    }

    // AndroidのViewModelが破棄される時に呼ばれる
    override fun onCleared() {
        // 全ての購読を解除
        disposables3.dispose()
        // The Rx subscriptions are disposed before the base class finishes clearing.
        super.onCleared()
    }

    /**
     * Emits on the main dispatcher and returns the Job of the launched emission.
     */
    fun submitCardAction(event: NavigationEvent) =
            viewModelScope.launch(Dispatchers.Main) { refreshEvents.emit(event) }


    /**
     * Peeks at the head of the queue and removes it only when the head may be shown. Terms of
     * service are always shown. An important notification needs hasNewEvent, and a review needs
     * both hasNewEvent and isDismissed. A blocked head stays queued and blocks everything behind
     * it. For example, with a review first and isDismissed false, nothing is emitted.
     */
    fun showNextDialog() {
        val event: HomeEvent? =
                when (dialogQueue.events.firstOrNull()) {
                    is HomeEvent.TermsOfServiceEvent -> {
                        dialogQueue.events.removeFirst()
                    }
                    is HomeEvent.ImportantNotificationEvent -> {
                        if (dialogQueue.hasNewEvent) {
                            dialogQueue.events.removeFirst()
                        } else {
                            null
                        }
                    }
                    is HomeEvent.ReviewEvent -> {
                        if (dialogQueue.hasNewEvent && dialogQueue.isDismissed) {
                            dialogQueue.events.removeFirst()
                        } else {
                            null
                        }
                    }
                    null -> null
                }

        // Wrapping the dialog in Event lets observers consume it once.
        event?.let { dialogEvent.value = Event(it) }
    }
    private inner class ActiveUnoCollector : FlowCollector<InformationActiveUnoResponseModel> {
        override suspend fun emit(value: InformationActiveUnoResponseModel) {
            val data = value
            _needToUpdateCard.value = data.isNeedToUpdateCard
            // This is null when the response has no uno part.
            _cardType.value = data.uno?.cardTypeByCodeAndDesignCode
            val cardDetailData =
                    ActiveUnoCardInfo().apply {
                        // Without cardInfo, the holder name and card fields keep the defaults of a
                        // new ActiveUnoCardInfo.
                        val cardInfo = data.cardInfo
                        if (cardInfo != null) {
                            cardHolderName = cardInfo.cardRomanjiName ?: ""

                            val encrypted = cardInfo.encrypted
                            // Decryption runs only when both the encrypted text and the key are
                            // present, otherwise the number, expiry and CVV stay at their
                            // defaults.
                            if (!encrypted.isNullOrEmpty()) {
                                val aesKey = AppSettings.keyAndSalt?.first
                                if (aesKey != null) {
                                    val keySpec = SecretKeySpec(aesKey, "AES")
                                    val ivSpec = IvParameterSpec(CryptoConstants.IV)
                                    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                                    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
                                    // If decoding or decryption fails, the exception leaves emit
                                    // and ends the collection started in init.
                                    val bytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP))
                                    // 末尾のゼロ埋めを取り除く
                                    var length = bytes.size
                                    // Drops trailing zero bytes before decoding. For example, 20
                                    // decrypted bytes ending in four zeros leave 16 bytes. An
                                    // all-zero buffer leaves an empty string.
                                    while (length != 0 && bytes[length - 1] == 0.toByte()) {
                                        length--
                                    }
                                    // When toCardInfo yields null, the card fields keep their
                                    // defaults.
                                    toCardInfo(String(bytes, 0, length, Charsets.UTF_8))?.let {

                                        cardNumber = it.cardNumber ?: ""
                                        cardExpireYear = it.expireYear ?: ""
                                        cardExpireMonth = it.expireMonth ?: ""
                                        cardCvvCode = it.cvvCode ?: ""
                                    }
                                }
                            }
                        }

                        val balance = data.balance
                        // A missing balance shows as an amount of 0.
                        amount = if (balance != null) balance.actualAmount.toLong() else 0
                    }

            _cardDetail.value = cardDetailData

            // uiState starts non-null, so the copy always applies here and preserves any other
            // fields of SettingCardStatus.
            uiState.value?.let { currentState ->
                uiState.value = currentState.copy(isEnable = true, isVisible = true)
            }

            infoLoaded.value = true

            // A deposit status equal to LockAction.LOCK wins over displayStatus. For example, a
            // deposit status of LOCK with a displayStatus of SHOW yields CardDisplayState.LOCK.
            // Any displayStatus that matches neither SHOW nor HIDE yields NORMAL.
            val isDeposit =
                    (data.uno?.depositStatus == LockAction.LOCK.value)
            val displayStatusResponseModel = data.displayStatus
            val displayStatus =
                    if (isDeposit) CardDisplayState.LOCK
                    else if (displayStatusResponseModel == LockAction.SHOW.value)
                            CardDisplayState.SHOW
                    else if (displayStatusResponseModel == LockAction.HIDE.value)
                            CardDisplayState.HIDE
                    else CardDisplayState.NORMAL
            _displayStatus.value = displayStatus
        }
    }

    private inner class PendingDepositCollector : FlowCollector<TransactionPendingDepositModel> {
        override suspend fun emit(value: TransactionPendingDepositModel) {
            val info = value
            _pendingGmoDeposit.value = info.hasPendingGmoDeposit()
            _needToPayBratenex.value = info.hasNeedToPayBratenex
            // The amount is null when mirai or its amount is missing, otherwise it is formatted
            // with formatYen.
            _bratenexAmount.value = info.mirai?.amount?.formatYen
            _pendingGmoDepositInfo.value =
                    Pair(info.getPendingGmoDepositType(), info.totalChargeAmount())
        }
    }

    /**
     * This is a cold Flow, so each collect subscribes to the shared source anew and maps every
     * response to its ko-user flag.
     */
    private class MiraiKoUserFlow(
            private val source: SharedFlow<InformationActiveUnoResponseModel>
    ) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(MiraiKoUserCollector(collector))
        }

        private class MiraiKoUserCollector(private val downstream: FlowCollector<Boolean?>) :
                FlowCollector<InformationActiveUnoResponseModel> {
            override suspend fun emit(value: InformationActiveUnoResponseModel) {
                // A missing mirai part is forwarded as null rather than skipped.
                downstream.emit(value.mirai?.is_ko_user)
            }
        }
    }
}
