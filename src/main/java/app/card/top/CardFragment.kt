/*
 * Runs the card home screen: it binds the layout, wires tap handlers, and keeps the screen's data
 * in step with CardViewModel and the activity-wide HomeViewModel. setupViews attaches scroll and
 * layout listeners, LiveData observers and a set of coroutines tied to the view lifecycle, then
 * calls setupEvents to wire the taps. refreshAll starts six Rx requests whose subscriptions are
 * held in viewModel.disposables. onResume starts it, onPause clears those subscriptions, and
 * swipe-to-refresh or an emission of HomeViewModel.isRefreshing starts it again. Tap handlers
 * ignore repeats within a short window and hand off to navigators that Koin resolves lazily on
 * first use.
 */
package app.card.top

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.databinding2.HomeFragmentBinding
import app.dialog.DialogLauncher.Companion.showAlert
import app.dialog.InformationDialogFragment
import app.event.EventObserver
import app.extensions.isDisplayed
import app.extensions.startActivity
import app.format.NotifyObserver
import app.home.HomeViewModel
import app.models.card.CardStatus
import navigation.ActivityLauncher
import navigation.CardApplicationNavigator
import app.navigator.card.CardLimitNavigator
import navigation.CardSelectNavigator
import app.navigator.card.DesignSelectNavigator
import app.navigator.ActivityNavigator
import app.navigation.Navigator
import app.navigator.payment.CardNavigator
import app.navigator.payment.IssuanceNavigator
import app.navigator.payment.BratenexNavigator
import app.navigator.payment.PaymentNavigator
import navigation.CardActivationNavigator
import app.navigator.todo.CardShowNavigator
import app.navigator.todo.ChargeNavigator
import dialog.TermAndServiceDialog
import reviewapp.ReviewAppHandler
import app.config.AppSettings
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import jp.velmero.R
import jp.velmero.feature.main.top.CardViewModel
import jp.velmero.library.webview.WebViewActivity
import kotlinx.coroutines.launch
import notification.dialog.ImportanceNotificationDialog
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

class CardFragment : BaseSmsFragment<HomeFragmentBinding, CardViewModel>() {
    /**
     * Set to null in onDestroy so the fragment no longer holds it after destruction.
     */
    var reviewAppHandler: ReviewAppHandler? = null
    lateinit var termAndServiceDialog: TermAndServiceDialog
    /**
     * Read in onResume: while this dialog reports being displayed, refreshAll is skipped. Set to
     * null in onDestroy.
     */
    var importanceNotificationDialog: ImportanceNotificationDialog? = null

    var minScale: Float = 0f
    var maxScale: Float = 0f
    var currentScale: Float = 0f

    /**
     * Scoped to the host activity, so the same HomeViewModel instance is shared with other
     * fragments of that activity. provideViewModel returns it.
     */
    private val cardCoordinatorLazy = activityViewModel<HomeViewModel>()
    /**
     * Scoped to this fragment. The viewModel override returns it and createBinding hands it to the
     * layout.
     */
    private val cardViewModelLazy = koinViewModel<CardViewModel>()

    // UIナビゲーター
    val paymentNavLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<PaymentNavigator>() }
    /**
     * Each navigator is resolved from Koin only on the first .value access and then reused.
     * SYNCHRONIZED makes that first resolution happen once even if two threads reach it together.
     */
    val navLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardNavigator>() }
    val issuanceNavLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<IssuanceNavigator>() }
    private val bratenexNavLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<BratenexNavigator>() }
    val bratenexActionLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ActivityNavigator>() }
    val todoNavLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardActivationNavigator>() }
    val todoActionLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardSelectNavigator>() }
    private val todoChargeLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ChargeNavigator>() }
    private val btnShowLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardShowNavigator>() }
    val newCardLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<ActivityLauncher>() }
    val designCardLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardApplicationNavigator>() }
    private val cardLimitLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<CardLimitNavigator>() }
    private val selectDesignLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<DesignSelectNavigator>() }
    // コンビニ入金画面
    val combiniNavigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<Navigator>() }

    /**
     * Overrides the base class's view model with the fragment-scoped Koin instance, created on
     * first read.
     */
    override val viewModel: CardViewModel
        get() = cardViewModelLazy.value

    /**
     * Casts the base binding and throws NullPointerException when binding is null, so read it only
     * while the base class holds a binding.
     */
    val viewBinding: HomeFragmentBinding
        get() = binding!! as HomeFragmentBinding

    /**
     * Used by observeData for the shared error stream and refresh requests.
     */
    fun provideViewModel(): HomeViewModel = cardCoordinatorLazy.value

    override fun setupViews() {
        val context = context
        // termAndServiceDialog is assigned only when a context exists. Reading it before that
        // throws UninitializedPropertyAccessException.
        if (context != null) {
            this@CardFragment.termAndServiceDialog = TermAndServiceDialog(context, WebViewNavigator(this@CardFragment))
        }

        // Hides the balance banner once the content scrolls past 1 px and shows it again at 0 or
        // 1. For example, scrollY 2 hides it and scrolling back to 0 restores it.
        viewBinding.nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            when (scrollY > 1) {
                true -> viewBinding.layoutBalance.visibility = View.GONE
                else -> viewBinding.layoutBalance.visibility = View.VISIBLE
            }
        }

        val balanceLayoutObserver = viewBinding.layoutBalance.viewTreeObserver
        // Adding a listener to a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so both layout listeners are added only after this check.
        if (balanceLayoutObserver.isAlive) {
            balanceLayoutObserver.addOnGlobalLayoutListener(CardBannerLayoutListener(this))
        }

        val settingButtonObserver = viewBinding.imgSetting.viewTreeObserver
        if (settingButtonObserver.isAlive) {
            settingButtonObserver.addOnGlobalLayoutListener(PositionCaptureListener(this))
        }

        // Swipe to Refresh
        viewBinding.swipeRefresh.setOnRefreshListener { refreshAll() }

        // These observers use the view lifecycle owner, so they are removed when the view is
        // destroyed.
        viewModel.loading.observe(viewLifecycleOwner, Observer(LoadingVisibilityHandler(this)))
        viewModel.apiErrors.observe(viewLifecycleOwner, Observer(ApiErrorHandler(this)))

        // Each collector runs in its own coroutine in the view's lifecycle scope, and all of them
        // are cancelled together when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { CardEventCollector(this@CardFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { TodoListObserver(this@CardFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { CardSubscriptionCoroutine(this@CardFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { CardEnabledCollector(this@CardFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ObserveTodoListCoroutine(this@CardFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { CardStateLifecycleCoroutine(this@CardFragment).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { CardImageCollector(this@CardFragment)() }
        viewLifecycleOwner.lifecycleScope.launch { CardInfoLifecycleCoroutine(this@CardFragment).invokeSuspend() }

        viewModel.uiState.observe(viewLifecycleOwner, Observer(SettingButtonVisibilityUpdater(this)))

        viewLifecycleOwner.lifecycleScope.launch { CardContentTypeCollector(this@CardFragment).collect() }

        viewModel.unosList.observe(viewLifecycleOwner, EventObserver(UnoListDialogShower(this)))
        viewModel.dialogEvent.observe(viewLifecycleOwner, EventObserver(CardEventObserver(this)))

        viewLifecycleOwner.lifecycleScope.launch { TodoFeeObserver(this@CardFragment).observe() }

        setupEvents()
    }

    override fun observeData() {
        // These observers are bound to the fragment's own lifecycle rather than the view's.
        val homeViewModel = provideViewModel()
        // 読み込み状態
        viewModel.loading.observe(this@CardFragment, NotifyObserver<Boolean> { isRefresh ->
            viewBinding.swipeRefresh.isRefreshing = isRefresh
        })
        // 読み込みエラー
        homeViewModel.apiErrors.observe(this@CardFragment, NotifyObserver<Throwable> { error ->
            viewBinding.swipeRefresh.isRefreshing = false
            // The refresh indicator is stopped before the error is shown, so a failed load does
            // not leave the spinner running.
            showApiError(error)
        })
        // The lambda ignores the emitted value, so every emission that reaches it triggers a full
        // reload, whether true or false.
        homeViewModel.isRefreshing.observe(this@CardFragment, NotifyObserver<Boolean> {
            refreshAll()
        })
    }

    /**
     * Data is fetched by refreshAll on every resume, so nothing is loaded here.
     */
    override fun loadData() {
    }

    /**
     * Each tap handler below keeps its own lastClickTime, starting at 0, so the first tap always
     * passes. Later taps pass only when the window since the last accepted tap is exceeded, and
     * ignored taps do not move that window.
     */
    fun setupEvents() {

        viewBinding.imgSetting.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Example: a tap accepted at 1000 ms makes a tap at 1200 ms be ignored (200 ≤
                // 300). A tap at 1400 ms passes (400 > 300) and becomes the new reference time.
                if (now - lastClickTime > 300) {
                    val cardViewModel = this@CardFragment.viewModel
                    // Starts the view model's unoListLoader job. This handler shows nothing
                    // itself.
                    cardViewModel.launchJob(cardViewModel.unoListLoader())
                    lastClickTime = now
                }
            }
        })

        viewBinding.ivSelectDesignCardType.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Uses a longer 1500 ms window than the other handlers, which use 300 ms.
                if (now - lastClickTime > 1500) {
                    // requireActivity throws IllegalStateException when the fragment is detached,
                    // which ends the tap before show runs and before lastClickTime is updated.
                    selectDesignLazy.value.run {
                        // 画面がアクティビティに付いていることを確認
                        requireActivity()
                        this.show()
                    }
                    lastClickTime = now
                }
            }
        })

        viewBinding.imgHideSwitch.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    // A canIssue of exactly 1 opens the new-card screen with an empty Bundle. Any
                    // other value, including a null event, falls to the alert branch.
                    when (viewModel.issueOrActivateEvent.value?.canIssue == 1) {
                        true -> newCardLazy.value.run {
                            this.launch(requireActivity(), Bundle())
                        }
                        else -> {
                            val title = viewModel.issueOrActivateEvent.value?.title
                            // The alert appears only when both title and content are non-null.
                            // Otherwise the tap does nothing but still resets the window.
                            if (title != null) {
                                val content = viewModel.issueOrActivateEvent.value?.content
                                if (content != null) {
                                    this@CardFragment.showAlert(
                                            title = title,
                                            message = content,
                                            cancelable = true
                                    )
                                }
                            }
                        }
                    }
                    lastClickTime = now
                }
            }
        })

        viewBinding.actionButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime > 300) {
                    btnShowLazy.value.run {
                        this.navigate(requireActivity(), Bundle())
                    }
                    lastClickTime = clickTime
                }
            }
        })

        viewBinding.todoItemFour.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    val cardViewModel = this@CardFragment.viewModel
                    val pendingIssuance = cardViewModel.pendingIssuance
                    // Nothing happens unless a pending issuance exists, hasUnoOrIssueCard returns
                    // true, and unoStatus is non-null.
                    if (pendingIssuance != null && pendingIssuance.hasUnoOrIssueCard()) {
                        val unoStatus = pendingIssuance.unoStatus
                        if (unoStatus != null) {
                            // With an empty status, only an issue card whose isRealPlusCard is
                            // true starts CardLoadAction. Any other card is ignored.
                            if (unoStatus.isEmpty()) {
                                if (pendingIssuance.issueCard?.isRealPlusCard == true) {
                                    pendingIssuance.issueCard?.let { issueCard ->
                                        cardViewModel.launchJob(CardLoadAction(issueCard, cardViewModel))
                                    }
                                }
                            } else {
                                // toIntOrNull turns a non-numeric status into null instead of
                                // throwing.
                                val unoCardStatus = unoStatus.toIntOrNull()
                                // REQUESTING and DELIVERY both go to card registration with only
                                // the status in the extras. A status that matches none of the
                                // branches below causes no navigation.
                                when (unoCardStatus == CardStatus.REQUESTING.value || unoCardStatus == CardStatus.DELIVERY.value) {
                                    true -> {
                                        val extras = bundleOf(
                                            "extra-uno-card-status" to unoCardStatus
                                        )
                                        cardViewModel.submitCardAction(NavigationEvent.NavigateRegisterCard(extras))
                                    }
                                    else -> when {
                                        // カード配送完了
                                        unoCardStatus == CardStatus.DELIVERY_COMPLETE.value -> {
                                            // The issuance id falls back to 0 when there is no
                                            // issue card. The uno number is put into the bundle
                                            // even when it is null.
                                            val extras = bundleOf(
                                                "extra-uno-card-status" to unoCardStatus,
                                                "extra-uno-number" to pendingIssuance.issueCard?.uno,
                                                "extra-issuance-id" to (pendingIssuance.issueCard?.id ?: 0),
                                                "extra-todo-list" to true
                                            )
                                            cardViewModel.submitCardAction(NavigationEvent.NavigateActivationCard(extras))
                                        }
                                        // 認証前連携ステータス
                                        unoCardStatus == CardStatus.LINK_CARD_BEFORE_AUTH.value -> {
                                            val extras = bundleOf(
                                                    "extra-uno-card-status" to unoCardStatus,
                                                    "extra-issuance-id" to (pendingIssuance.issueCard?.id ?: 0),
                                                    "extra-todo-list" to true
                                            )
                                            // When the issue card's status is "9", the whole
                                            // pending issuance goes in as a Parcelable. Otherwise
                                            // only its card type is sent, or an empty string when
                                            // it is missing.
                                            if (pendingIssuance.issueCard?.status == "9") {
                                                extras.putParcelable("extra-pending-issuance", pendingIssuance)
                                            } else {
                                                extras.putString("EXTRA_CARD_TYPE_TODO_LIST", pendingIssuance.issueCard?.cardType ?: "")
                                            }
                                            cardViewModel.submitCardAction(NavigationEvent.NavigateActivationCard(extras))
                                        }
                                        // 認証後連携ステータス
                                        unoCardStatus == CardStatus.LINK_CARD_AFTER_AUTH.value -> {
                                            // Unlike the before-auth case, the card type is always
                                            // sent here, with the same empty-string fallback.
                                            val extras = bundleOf(
                                                "extra-uno-card-status" to unoCardStatus,
                                                "extra-issuance-id" to (pendingIssuance.issueCard?.id ?: 0),
                                                "EXTRA_CARD_TYPE_TODO_LIST" to (pendingIssuance.issueCard?.cardType ?: ""),
                                                "extra-todo-list" to true
                                            )
                                            cardViewModel.submitCardAction(NavigationEvent.NavigateActivationCard(extras))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The window resets after every accepted tap, even when none of the branches
                    // above navigated.
                    lastClickTime = now
                }
            }
        })

        viewBinding.todoItemThree.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    // On API 28 and later the payment flow starts at once. Older versions first
                    // show a dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // ミライバライ利用可能
                        bratenexActionLazy.value.run {
                            this.startBratenexPayment(requireActivity(), Bundle())
                        }
                    } else {
                        // On older versions, confirming the dialog still starts the payment.
                        // Cancelling opens a WebViewActivity with a URL taken from resources.
                        this@CardFragment.showNumberDialog(
                                getString(R.string.alert_bratenex_un_support_todo_list),
                                -1,
                                object : InformationDialogFragment.ConfirmListener {
                                    override fun onConfirm() {
                                        bratenexActionLazy.value.run {
                                            this.startBratenexPayment(requireActivity(), Bundle())
                                        }
                                    }
                                },
                                object : InformationDialogFragment.CancelListener {
                                    override fun onCancel() {
                                        val bundle = Bundle()
                                        bundle.putString("extra-url", getString(R.string.text_url_bratenex_un_support_screen_url))
                                        // Passes the URL to WebViewActivity under "extra-url", the
                                        // same key OpenBratenexWebPage uses.
                                        this@CardFragment.startActivity(WebViewActivity::class, bundle)
                                    }
                                }
                        )
                    }
                    lastClickTime = now
                }
            }
        })

        viewBinding.todoOne.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    todoChargeLazy.value.run {
                        this.navigate(requireActivity(), Bundle())
                    }
                    lastClickTime = now
                }
            }
        })

        // カードの利用制限画面
        viewBinding.todoItemFive.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 300) {
                    cardLimitLazy.value.run {
                        this.navigate(requireActivity(), Bundle())
                    }
                    lastClickTime = now
                }
            }
        })
    }

    /**
     * Reloads every data source behind the screen. It is called from swipe-to-refresh, onResume
     * and the shared isRefreshing observer. requireContext throws IllegalStateException when the
     * fragment is not attached.
     */
    fun refreshAll() {
        val cardViewModel = viewModel
        val applicationContext = requireContext().applicationContext
        // ANDROID_ID comes from Settings.Secure. It is only passed to the terms check
        // further down. The value can change after a factory reset and differs per app signing key
        // on Android 8.0 and later.
        val deviceId: String = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        cardViewModel.infoLoaded.value = false
        // 実行中の購読を破棄してから再取得する
        val disposables = cardViewModel.disposables
        // Clearing first disposes the requests from an earlier refresh or resume, so a second call
        // replaces the first call's subscriptions rather than adding to them.
        disposables.clear()
        val dialogQueue = cardViewModel.dialogQueue
        // Drops queued dialog events and sets both queue flags to false before the new results can
        // queue more.
        dialogQueue.events.clear()
        dialogQueue.hasNewEvent = false
        dialogQueue.isDismissed = false
        // The token for the card lookup is the second element of AppSettings.keyAndSalt, or an
        // empty string when keyAndSalt is null.
        val token = AppSettings.keyAndSalt?.second ?: ""
        // pendingRefresh is read once here and passed as the force-reload flag of
        // findCardWithFlag.
        val forceReload = cardViewModel.pendingRefresh
        val ioScheduler = cardViewModel.baseSchedulerProvider.ioScheduler()
        val errorState = cardViewModel.apiErrors

        // Every request below has the same shape. The work runs on the view model's io scheduler,
        // results are delivered on the Android main thread, and the subscription is added to
        // disposables so onPause or the next refreshAll can dispose it. Five requests route errors
        // to apiErrors through relay objects built from errorState. The terms request instead
        // gives the view model to its own ErrorHandler.
        disposables.add(
                cardViewModel.unoRepository.findCardWithFlag(token, forceReload)
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(LogErrorRelay(errorState), cardViewModel.unoInformationHandler())
        )
        disposables.add(
                cardViewModel.telsaVoRepository.getPendingIssuance()
                        .map { it!! }
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(ReportErrorRelay(errorState), PendingIssuanceHandler(cardViewModel))
        )
        disposables.add(
                cardViewModel.chargeRepository.getPendingDeposit()
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onError = ShowErrorRelay(errorState), onNext = PendingDepositSetter(cardViewModel))
        )
        disposables.add(
                cardViewModel.authenticationRepository.getStatusIssueOrActivate()
                        .map { it!! }
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(ThrowableRelay(errorState), IssueModelHandler(cardViewModel))
        )
        disposables.add(
                cardViewModel.settingRepository.getProfile()
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(ErrorValueFunction(errorState), ImportantNotificationsHandler(cardViewModel))
        )
        // The first argument is an empty string. The platform name "android" and the ANDROID_ID
        // read above are sent with it.
        disposables.add(
                cardViewModel.termAndServicesRepository.getLatestTerms("", "android", deviceId)
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(ErrorHandler(cardViewModel), TermsAcceptanceHandler(cardViewModel))
        )
    }

    /**
     * Drops the references to the review handler and the notification dialog before the base class
     * runs its own teardown.
     */
    override fun onDestroy() {
        reviewAppHandler = null
        importanceNotificationDialog = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        val cardViewModel = viewModel
        // Disposes every request started by refreshAll so no results are delivered while paused,
        // and turns loading off so the spinner does not stay on. onResume then starts a fresh
        // refreshAll.
        cardViewModel.disposables.clear() // サブスクライブ停止
        cardViewModel.loading.value = false
    }

    override fun onResume() {
        super.onResume()
        // A null dialog counts as not displayed, so refreshAll runs. It is skipped only while the
        // dialog reports being shown.
        if (importanceNotificationDialog?.isDisplayed() != true) refreshAll()
    }

    /**
     * Gives the data-binding layout the view lifecycle owner and this fragment's view model, so
     * the layout's binding expressions can observe LiveData.
     */
    override fun createBinding(inflater: LayoutInflater): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@CardFragment.viewModel)
        }
    }

    class CardDialogCallbackOk : InformationDialogFragment.ConfirmListener {
        override fun onConfirm() {
            // 画面遷移なし
        }
    }

    class OpenBratenexWebPage(private val fragment: CardFragment) : InformationDialogFragment.CancelListener {
        override fun onCancel() {
            // ミライバライ対応外起動URL
            val bundle = Bundle()
            bundle.putString("extra-url", fragment.getString(R.string.text_url_bratenex_un_support_screen_url))
            fragment.startActivity(WebViewActivity::class, bundle)
        }
    }
}
