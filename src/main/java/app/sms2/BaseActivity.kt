/*
 * Provides the shared base for the app's screens: it wires lifecycle handling, the pass code lock,
 * socket listeners, loading and dialog display, and central handling of API errors. During
 * onCreate it disconnects the socket, prepares the pass code dialog and dialog helpers, then calls
 * initViews, setupListeners and setupContent in that order; onDestroy disposes jobs and reconnects
 * the socket. onPause stores a timestamp that onResume compares with the stored lock interval to
 * decide whether to show the pass code dialog. Socket callbacks and handleApiError can end the
 * session through logoutAndNavigate. Each show*Dialog method forwards its arguments unchanged to a
 * DialogLauncher2 instance.
 */
package app.sms2

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import androidx.biometric.BiometricManager
import androidx.viewbinding.ViewBinding
import app.config.AppSettings
import app.contracts.ChargeRepository
import app.contracts.SessionContract
import app.contracts.TokenRepository
import app.dialog.AddressConfirmFragment
import app.dialog.AlertDialogFragment
import app.dialog.ConfirmCallback
import app.dialog.ConfirmDialogFragment
import app.dialog.DialogLauncher
import app.dialog.DialogLauncher2
import app.dialog.DialogVisibility
import app.dialog.ErrorDialog
import app.dialog.InformationDialogFragment
import app.dialog.LoadingDialog
import app.di.KoinHelper
import app.extensions.setTransparentStatusBar
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ScreenStateReceiver
import app.identify.AddressDialogListener
import app.models.BalanceObject
import app.models.TokenData
import app.models.card.RefreshInterval
import app.permission.ScanPermissionViewModel
import app.prefs.EncryptedPreferences
import app.socket.BalanceListener
import app.socket.ResultListener
import app.socket.SocketRepository
import app.socket.TokenListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jp.velmero.R
import jp.velmero.core.data.source.remote.api.error.RetrofitException
import ui.passcode.PassCodeCallback
import ui.passcode.PassCodeDialogFragment
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Generic over the screen's view binding V and its view model VM. It is a TokenListener,
 * BalanceListener and PassCodeCallback, so the socket and the pass code dialog call back into
 * whichever screen registered itself.
 */
abstract class BaseActivity<V : ViewBinding, VM : BaseViewModel> :
    BaseBindingActivity<V>(), Refreshable, TokenListener,
    BalanceListener, PassCodeCallback, LoadingListener, DialogLauncher {

    /**
     * Called from onCreate after the dialog helpers and the loading dialog are set up, and before
     * the loading observer and setupListeners.
     */
    protected abstract fun initViews()

    /**
     * Called after the view model's loading LiveData is observed and before the status bar is made
     * transparent.
     */
    protected abstract fun setupListeners()

    /**
     * Called last in onCreate's setup, just before the network-loss job is added.
     */
    protected abstract fun setupContent()

    /**
     * Must be usable by the time onCreate runs, since onCreate observes its loading LiveData and
     * the pass code flow writes to its events.
     */
    abstract val viewModel: VM

    /**
     * Created in onCreate and shown from onResume; its callback is cleared and the reference
     * dropped in onDestroy.
     */
    private var passCodeDialog: PassCodeDialogFragment? = null
    /**
     * Set the first time a 400/"50050" error shows its dialog. Nothing in this class resets it, so
     * later errors of that kind are ignored for this activity instance.
     */
    private var isAlertShown = false

    /**
     * Obtained in onCreate and nulled in onDestroy. While it is null, shouldRequirePassCode falls
     * back to the login state alone.
     */
    private var biometricManager: BiometricManager? = null

    /**
     * Shows and hides the loading dialog; its dialog is created in onCreate and dismissed and
     * cleared in onDestroy.
     */
    private val loadingController = DialogVisibility()
    /**
     * Every show*Dialog override delegates here; its fragment manager is assigned in onCreate, so
     * dialogs depend on that setup.
     */
    private val dialogController = DialogLauncher2()

    /**
     * Holds the Disposables added through addJob; clearing it in onDestroy disposes them all.
     */
    private val jobQueue = CompositeDisposable()

    /**
     * Built on first access with this activity as its argument.
     */
    private val helper by lazy {
        ScanPermissionViewModel(this)
    }

    /**
     * Each repository below is resolved from Koin on first access, under a synchronized lazy, so
     * the first caller's thread does the lookup once.
     */
    private val prefs: EncryptedPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get()
    }

    private val session: TokenRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get()
    }

    private val tracker: SocketRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get()
    }

    private val account: SessionContract by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get()
    }

    private val cache: ChargeRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinHelper.getKoin(this).get()
    }

    /**
     * Non-null only while registered, so onDestroy unregisters exactly once.
     */
    private var screenReceiver: ScreenStateReceiver? = null
    /**
     * Set from localClassName in onCreate; screen checks below use substring or prefix tests on
     * it, not exact equality.
     */
    private var currentScreenName = ""
    /**
     * Cleared after the first EXPIRED_LOGIN error is handled, so a burst of such errors triggers
     * only one logout from this screen.
     */
    private var isExpiredLoginPending = true
    /**
     * Cleared once a 503 has been handled; after that, a 503 skips the maintenance branch and
     * reaches the generic message branches of handleApiError.
     */
    private var isMaintenanceRedirectPending = true
    /**
     * Public so other code can mark maintenance as already shown. While it is true, a 503 returns
     * without a redirect and leaves isMaintenanceRedirectPending set.
     */
    var isMaintenanceShown = false

    /**
     * The lambda runs right away; only its Disposable is kept, so the work starts at the call, not
     * at some later point.
     */
    fun addJob(job: () -> Disposable) {
        jobQueue.add(job())
    }

    /**
     * Order matters here: the dialog launcher and loading dialog must exist before initViews,
     * because subclasses may show dialogs from there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once here because onResume and handleApiError branch on which screen this is.
        currentScreenName = localClassName

        // Pairs with tracker.connect() in onDestroy: creating a screen disconnects the socket, and
        // destroying one reconnects it.
        tracker.disconnect()

        biometricManager = BiometricManager.from(this)
        // Called before the pass code dialog exists, and its result is dropped. It still runs for
        // its side effect: when a security update is required, it calls account.setVisible(false).
        shouldRequirePassCode()
        // Takes the stored pass code and login state as they are at creation; onResume refreshes
        // the pass code and biometric flag before each show.
        passCodeDialog = PassCodeDialogFragment(
            prefs.get<String>("KEY_PASS_CODE"),
            this, account.isLoggedIn()
        )

        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )

        // Registers this screen for socket balance and token events, which lead to onBalance and
        // onToken below.
        tracker.setBalanceListener(this)
        tracker.setTokenListener(this)
        // A screen that takes the socket's notices (the main screen's unread count) gets them too.
        if (this is ResultListener) tracker.setResultListener(this)
        // The loading dialog is bound to this activity instance and released in onDestroy.
        loadingController.dialog = LoadingDialog(this)
        // Dialog display uses this activity's fragment manager, so dialogs are owned by the
        // current screen.
        dialogController.supportFragmentManager = WeakReference(this).get()!!.supportFragmentManager

        // Runs after the dialog and loading helpers are ready but before setupListeners and
        // setupContent.
        initViews()

        // Screen on/off broadcasts are delivered only to receivers registered at runtime, so the
        // receiver is registered here rather than in the manifest.
        if (screenReceiver == null) {
            val intentFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            screenReceiver = ScreenStateReceiver()
            registerReceiver(screenReceiver, intentFilter)
        }

        // Tied to this activity's lifecycle, so loading updates stop once the screen is destroyed.
        viewModel.loading.observe(this, NotifyObserver(LoadingObserver(this)))
        setupListeners()
        window?.let { it.setTransparentStatusBar(this) }
        setupContent()
        // The watcher is called with this activity; its Disposable is disposed with the rest in
        // onDestroy.
        addJob(NetworkLossWatcher(this))
    }

    /**
     * Works on the given activity, not necessarily on this one. CLEAR_TOP removes any screens
     * stacked above an existing main screen instance.
     */
    fun openMainActivity(activity: BaseActivity<*, *>) {
        activity.run {
            val intent = Intent()
            intent.setClassName(applicationContext.packageName, "jp.velmero.feature.main.MainActivity")
            // The flag is combined with the intent's existing flags by bitwise OR.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

    /**
     * Only finishes this screen with a slide-down exit, which reveals whatever is beneath it; it
     * does not start the main screen itself. The transition is set after finish() so that it
     * applies to this exit.
     */
    fun finishAndShowMain() {
        finish()
        slideDownTransition()
    }

    /**
     * Tears down in a fixed order: jobs, loading dialog, socket reconnect, receiver, keyboard,
     * biometric manager, then the pass code dialog. super.onDestroy runs last.
     */
    override fun onDestroy() {
        jobQueue.clear()
        loadingController.dialog?.dismiss()
        loadingController.dialog = null
        // Reconnects the socket that onCreate disconnected.
        tracker.connect()

        screenReceiver?.let {
            unregisterReceiver(it)
            screenReceiver = null
        }
        InputValidator.hideKeyboard(this)
        biometricManager = null

        dismissLoadingDialog()
        // Clearing the callback stops the dialog from calling onVerified on a destroyed activity.
        passCodeDialog?.callback = null
        passCodeDialog = null

        super.onDestroy()
    }

    /**
     * The stored timestamp is what onResume subtracts from the current time to measure time spent
     * away.
     */
    override fun onPause() {
        super.onPause()

        // Uses wall-clock milliseconds, the same clock that onResume reads.
        prefs.put(System.currentTimeMillis(), "KEY_PREVIOUS_PAUSE_TIME")
    }

    /**
     * Decides whether to lock the screen. For example, with a stored interval of 60000 and a pause
     * 45000 ms ago, 45000 <= 60000, so no pass code is asked; after a 90000 ms pause, the dialog
     * is shown.
     */
    override fun onResume() {
        super.onResume()

        // When a fragment with this tag is attached, the lock check is skipped for this resume.
        val fragment = supportFragmentManager
            .findFragmentByTag("com.bumptech.glide.manager")
        if (fragment != null) {
            return
        }

        // Both values come from preferences; previousPauseTime is the one written by onPause.
        val passCodeTime = prefs.get<Long>("KEY_PASS_CODE_TIME")
        val previousPauseTime = prefs.get<Long>("KEY_PREVIOUS_PAUSE_TIME")

        // An interval equal to RefreshInterval.OFF's id turns the lock off; the splash screen then
        // only hides its lock view.
        if (passCodeTime == RefreshInterval.OFF.id().toLong()) {
            if (currentScreenName.contains("SplashActivity")) {
                setLockScreenVisible(false)
            }
        } else {
            // With an active session, or while the dialog is already showing, no new dialog is
            // opened; control drops to the splash check at the end.
            if (!AppSettings.hasSession) {
                if (passCodeDialog?.dialog?.isShowing != true) {
                    // Still within the allowed interval, so the method leaves without asking for
                    // the pass code.
                    if (System.currentTimeMillis() - previousPauseTime <= passCodeTime) {
                        if (currentScreenName.contains("SplashActivity")) {
                            setLockScreenVisible(false)
                        }
                        return
                    }
                    // On the splash screen, the lock view is shown behind the pass code dialog.
                    if (currentScreenName.contains("SplashActivity")) {
                        setLockScreenVisible(true)
                    }
                    // Refreshed before each show: biometric unlock depends on the current login
                    // state and on biometric status, and the pass code may have changed since
                    // onCreate.
                    passCodeDialog?.biometricEnabled = shouldRequirePassCode()
                    passCodeDialog?.passCode = prefs.get<String>("KEY_PASS_CODE")
                    passCodeDialog?.show(
                        supportFragmentManager,
                        PassCodeDialogFragment::class.java.simpleName
                    )
                    // Returning here keeps the lock view visible until the pass code succeeds.
                    return
                }
            }
            // Reached when there is an active session or the dialog is already open; on the splash
            // screen the lock view is hidden.
            if (currentScreenName.contains("SplashActivity")) {
                setLockScreenVisible(false)
            }
        }
    }

    /**
     * Exceptions thrown while saving state are printed and swallowed, so a failure here does not
     * end the activity.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        try {
            super.onSaveInstanceState(outState, outPersistentState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same handling as the overload above, for the single-bundle form.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns whether biometric unlock is offered. With no manager, this is the login state. With
     * a manager reporting BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED, it hides the option through
     * account.setVisible(false) and returns false; any other status returns the login state.
     */
    private fun shouldRequirePassCode(): Boolean {
        return biometricManager?.let {
            // a pending security update turns biometric unlock off
            it.canAuthenticate().let { action ->
                if (action != BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED) {
                    account.isLoggedIn()
                } else {
                    account.setVisible(false)
                    false
                }
            }
        } ?: kotlin.run {
            account.isLoggedIn()
        }
    }

    /**
     * The socket asks for logout with requireLogout == 1; this is acted on only when the app is
     * registered.
     */
    override fun onBalance(payloadRequireLogout: BalanceObject) {
        if (payloadRequireLogout.requireLogout == 1 &&
            AppSettings.isRegistered
        ) {
            logoutAndNavigate()
        }
    }

    /**
     * Logs out when the socket's token list contains this device's stored token. Each matching
     * entry in the list calls logoutAndNavigate, so duplicate matches repeat the logout.
     */
    override fun onToken(token: TokenData) {
        val deviceToken: String? = prefs.get("KEY_DEVICE_TOKEN")
        // When no device token is stored, deviceToken is null and equals no item.
        for (item in token.tokens) {
            if (item == deviceToken && AppSettings.isRegistered) {
                val bundle = Bundle()
                bundle.putString(
                    "KEY_MESSAGE",
                    resources.getString(R.string.text_content_logout_success_same_account)
                )
                logoutAndNavigate(bundle)
            }
        }
    }

    /**
     * Clears local state before leaving: loading state, pending deposit and session. The caller's
     * bundle is changed by adding KEY_LOGOUT.
     */
    fun logoutAndNavigate(bundle: Bundle = Bundle()) {
        account.showLoading()
        cache.clearPendingDeposit()
        session.logout()
        val i = Intent()
        i.setClassName(applicationContext.packageName, "jp.velmero.feature.commons.introduce.IntroduceActivity")
        // Set on the supplied bundle itself, so a bundle passed in with KEY_MESSAGE carries both
        // extras.
        bundle.putBoolean("KEY_LOGOUT", true)
        i.putExtras(bundle)
        // NEW_TASK with CLEAR_TASK clears the existing task, so the intro screen becomes its root
        // and back navigation cannot return to a logged-in screen.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    /**
     * Runs after the pass code succeeds: it posts true to showDialogEvents, then closes the pass
     * code dialog.
     */
    override fun onVerified() {
        viewModel.showDialogEvents.setValue(true)
        dismissLoadingDialog()
    }

    /**
     * Both loading methods delegate to the DialogVisibility instance, whose dialog is created in
     * onCreate.
     */
    override fun showLoading() {
        loadingController.showLoading()
    }

    /**
     * Posts the value to the view model's dismissEvents; onResume uses it only on the splash
     * screen.
     */
    protected fun setLockScreenVisible(value: Boolean) {
        viewModel.dismissEvents.setValue(value)
    }

    override fun hideLoading() {
        loadingController.hideLoading()
    }

    /**
     * Uses the DialogLauncher defaults for every argument that is not named here.
     */
    fun showOkDialog(message: String) {
        showMessageDialog(
            message = message,
            titleButton = getString(R.string.text_ok)
        )
    }

    /**
     * Shows the no-internet alert with a callback that does nothing; handleApiError calls it for a
     * ConnectException.
     */
    override fun refresh() {
        val content = resources.getString(R.string.msg_error_no_internet)
        showAlertDialog(
            message = content,
            callback = object : AlertDialogFragment.Factory.Callback {
                override fun onConfirmed() { }
            },
            contentCentered = true
        )
    }

    /**
     * Despite its name, this closes the pass code dialog, and only when its dialog is currently
     * showing.
     */
    private fun dismissLoadingDialog() {
        passCodeDialog?.apply {
            dialog?.apply {
                if (this.isShowing) {
                    passCodeDialog?.dismiss()
                }
            }
        }
    }

    /** slide up from the bottom */
    @JvmOverloads
    protected fun slideUpTransition() {
        overridePendingTransition(
            R.anim.slide_up,
            R.anim.no_animation
        )
    }

    /** slide left to right **/
    protected fun slideOutRightTransition() {
        run {
            overridePendingTransition(
                R.anim.no_animation,
                R.anim.slide_out_right
            )
        }
    }

    /** slide down to the bottom */
    fun slideDownTransition() {
        overridePendingTransition(
            R.anim.no_animation,
            R.anim.slide_down
        )
    }

    /**
     * If getUser() returns null, the safe call makes the value null and toString() yields "null",
     * which is then sent. Nothing is sent without a non-empty session token.
     */
    fun registerUserIdentity() {
        val value = account.getUser()?.id.toString()
        if (!AppSettings.sessionToken.isNullOrEmpty()) {
            tracker.sendEvent(AppSettings.sessionToken!!, value)
        }
    }

    /**
     * Every error is logged first. Only a RetrofitException or a ConnectException goes further;
     * anything else is only logged.
     */
    fun handleApiError(apiError: Throwable) {
        Log.e("APP_ERROR", Log.getStackTraceString(apiError))
        if (apiError is RetrofitException) {
            // The branches are tested top to bottom and only the first match runs. For example, a
            // 403 whose detail is "3401" reaches the "3401" branch, because that check comes
            // before the 403 one.
            when {
                // Network errors never reach the detail-code branches: an unknown host shows the
                // no-internet text, a message of "429" shows the retry text, and any other shows
                // the title.
                apiError.kind == "NETWORK" -> {
                    if (apiError.cause != null && apiError.cause is UnknownHostException) {
                        val content = getString(R.string.msg_error_no_internet)
                        showAlertDialog(message = content, contentCentered = true)
                        return
                    }

                    if (apiError.message == "429") {
                        val content = getString(R.string.msg_error_please_retry)
                        showAlertDialog(message = content, contentCentered = true)
                    } else {
                        showAlertDialog(message = apiError.getTitle().orEmpty(), contentCentered = true)
                    }
                }
                // The positive button only closes the dialog; the negative one opens the card
                // settings screen with no extras.
                apiError.getDetail() == "2401" -> {
                    showOptionsDialog(
                        content = apiError.getErrorMessage() ?: apiError.getTitle(),
                        titleButtonPositive = getString(R.string.button_confirmation),
                        titleButtonNegative = getString(R.string.button_unlock),
                        callback = object : ConfirmDialogFragment.ConfirmListener {
                            override fun onPositive() {}

                            override fun onNegative() {
                                val intent = Intent()
                                intent.setClassName(
                                    applicationContext.packageName,
                                    "jp.velmero.feature.card.setting.SettingCardActivity"
                                )
                                startActivity(intent)
                            }
                        },
                        contentCentered = true
                    )
                }
                // After confirmation the screen finishes, unless it is the credit card
                // registration screen.
                apiError.getDetail() == "3401" -> {
                    showAlertDialog(
                        message = apiError.getFieldMessage().orEmpty(),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                if (!currentScreenName.contains("RegisterCreditCardActivity")) {
                                    finish()
                                }
                            }
                        },
                        contentCentered = true
                    )
                }
                // The message is shown as HTML. Confirming finishes the screen only on the listed
                // charge screens and the credit card registration screen.
                apiError.getDetail() == "3001" -> {
                    showMessageDialog(
                        message = apiError.getFieldMessage().orEmpty(),
                        titleButton = getString(R.string.text_ok),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                if (
                                    currentScreenName.contains("ChargeCreditActivity") ||
                                    currentScreenName.contains("ChargeGiftCodeActivity") ||
                                    currentScreenName.contains("ChargePayeasyActivity") ||
                                    currentScreenName.contains("ChargeStoreActivity") ||
                                    currentScreenName.contains("RegisterCreditCardActivity")
                                ) {
                                    finish()
                                }
                            }
                        },
                        withHtml = true
                    )
                }
                // Like "2401", but the card settings screen is opened with IS_LOCK_CARD_SETTING =
                // true inside the EXTRA_ARGS bundle.
                apiError.getDetail() == "300001" -> {
                    showOptionsDialog(
                        content = apiError.getErrorMessage() ?: apiError.getTitle(),
                        titleButtonPositive = getString(R.string.button_confirmation),
                        titleButtonNegative = getString(R.string.button_unlock),
                        callback = object : ConfirmDialogFragment.ConfirmListener {
                            override fun onPositive() {}

                            override fun onNegative() {
                                val intent = Intent()
                                intent.setClassName(
                                    applicationContext.packageName,
                                    "jp.velmero.feature.card.setting.SettingCardActivity"
                                )
                                val extra = Bundle()
                                extra.putBoolean("IS_LOCK_CARD_SETTING", true)
                                intent.putExtra("EXTRA_ARGS", extra)
                                startActivity(intent)
                            }
                        },
                        contentCentered = true
                    )
                }
                // Same as "300001" for the negative button, but the positive button also opens the
                // main screen through openMainActivity.
                apiError.getDetail() == "300002" -> {
                    showOptionsDialog(
                        content = apiError.getErrorMessage() ?: apiError.getTitle(),
                        titleButtonPositive = getString(R.string.button_confirmation),
                        titleButtonNegative = getString(R.string.button_unlock),
                        callback = object : ConfirmDialogFragment.ConfirmListener {
                            override fun onPositive() {
                                openMainActivity(this@BaseActivity)
                            }

                            override fun onNegative() {
                                val intent = Intent()
                                intent.setClassName(
                                    applicationContext.packageName,
                                    "jp.velmero.feature.card.setting.SettingCardActivity"
                                )
                                val extra = Bundle()
                                extra.putBoolean("IS_LOCK_CARD_SETTING", true)
                                intent.putExtra("EXTRA_ARGS", extra)
                                startActivity(intent)
                            }
                        },
                        contentCentered = true
                    )
                }
                // On any screen other than the main one, confirming starts the main screen without
                // finishing this one; on the main screen it finishes instead.
                apiError.getDetail() == "300003" -> {
                    showAlertDialog(
                        message = apiError.getFieldMessage().orEmpty(),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                if (!currentScreenName.contains("MainActivity")) {
                                    val intent = Intent()
                                    intent.setClassName(
                                        applicationContext.packageName,
                                        "jp.velmero.feature.main.MainActivity"
                                    )
                                    startActivity(intent)
                                } else {
                                    finish()
                                }
                            }
                        },
                        contentCentered = true
                    )
                }
                // Requires both code 400 and detail "50050". Title, content and link come from the
                // error response, and the link is handed to the IssuanceState callback.
                apiError.getCode() == 400 && apiError.getDetail() == "50050" -> {
                    val 其他事項 = apiError.response?.title
                    val 事由 = apiError.response?.content
                    val link = apiError.response?.linkStore
                    // Guarded so that only the first such error on this screen opens a dialog.
                    if (!isAlertShown) {
                        isAlertShown = true
                        showMessageDialog(
                            title = 其他事項.orEmpty(),
                            message = 事由.orEmpty(),
                            titleButton = getString(R.string.text_ok),
                            callback = IssuanceState(
                                this@BaseActivity,
                                link
                            ),
                            cancelable = true,
                            withHtml = true
                        )
                    }
                }
                apiError.getCode() == 400 && apiError.getDetail() == "3804" -> {
                    showAlertDialog(
                        message = apiError.getErrorMessage() ?: apiError.getTitle().orEmpty(),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                // Only the last dotted segment of the local class name is tested.
                                // For example, "card.BratenexTop" gives "BratenexTop".
                                if (currentScreenName.split(".").last().startsWith("Bratenex")) {
                                    finishAndShowMain()
                                } else {
                                    openMainActivity(this@BaseActivity)
                                }
                            }
                        },
                        contentCentered = true
                    )
                }
                // On the login, reset-password and change-phone screens, an action URL in the
                // response opens the web view with that URL, and an empty one opens
                // reset-password. Other screens always open reset-password.
                apiError.getCode() == 410 -> {
                    showAlertDialog(
                        message = apiError.getFieldMessage().orEmpty(),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                if (
                                    currentScreenName.contains("LoginActivity") ||
                                    currentScreenName.contains("ResetPasswordActivity") ||
                                    currentScreenName.contains("ChangePhoneNoActivity")
                                ) {
                                    // Both null and empty count as missing here.
                                    if (apiError.response?.actionUrl.isNullOrEmpty()) {
                                        val intent = Intent()
                                        intent.setClassName(
                                            applicationContext.packageName,
                                            "jp.velmero.feature.auth.reset_password.ResetPasswordActivity"
                                        )
                                        startActivity(intent)
                                    } else {
                                        val intent = Intent()
                                        intent.setClassName(
                                            applicationContext.packageName,
                                            "jp.velmero.library.webview.WebViewActivity"
                                        )
                                        val extra = Bundle()
                                        extra.putString(
                                            "extra-url",
                                            apiError.response?.actionUrl ?: getString(R.string.text_url_contact)
                                        )
                                        extra.putString(
                                            "extra-title",
                                            getString(R.string.text_setting_contact)
                                        )
                                        intent.putExtra("EXTRA_ARGS", extra)
                                        startActivity(intent)
                                    }
                                } else {
                                    val intent = Intent()
                                    intent.setClassName(
                                        applicationContext.packageName,
                                        "jp.velmero.feature.auth.reset_password.ResetPasswordActivity"
                                    )
                                    startActivity(intent)
                                }
                            }
                        },
                        contentCentered = true
                    )
                }
                // Confirming does nothing on the login screen, keeps the credit card registration
                // screen open, and finishes any other screen.
                apiError.getCode() == 403 -> {
                    showAlertDialog(
                        message = apiError.getFieldMessage().orEmpty(),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                if (currentScreenName.contains("LoginActivity")) {
                                    return
                                }
                                if (!currentScreenName.contains("RegisterCreditCardActivity")) {
                                    finish()
                                }
                            }
                        },
                        contentCentered = true
                    )
                }
                (apiError.kind == "TOKEN") && session.hasValidToken() -> {
                    logoutAndNavigate()
                }
                // A TOKEN error logs out only while session.hasValidToken() holds; otherwise it
                // falls through and may still match this or later branches. If this error has no
                // field message, the elvis return exits handleApiError without a dialog.
                apiError.getDetail() == "700400" -> {
                    showMessageDialog(
                        message = apiError.getFieldMessage() ?: return,
                        titleButton = getString(R.string.text_ok),
                        callback = object : AlertDialogFragment.Factory.Callback {
                            override fun onConfirmed() {
                                logoutAndNavigate()
                            }
                        },
                        withHtml = true
                    )
                }
                // The error's message becomes KEY_MESSAGE for the intro screen. The flag is
                // cleared after the call, so only the first such error on this screen logs out.
                apiError.kind == "EXPIRED_LOGIN" &&
                        session.hasValidToken() &&
                        isExpiredLoginPending -> {
                    val bundle = Bundle()
                    bundle.putString("KEY_MESSAGE", apiError.message)
                    logoutAndNavigate(bundle)
                    isExpiredLoginPending = false
                }
                // Away from the maintenance screen, and while maintenance is not yet shown, this
                // clears the task, starts the maintenance screen and finishes this one.
                apiError.getCode() == 503 && isMaintenanceRedirectPending -> {
                    if (!currentScreenName.contains("MaintenanceActivity")) {
                        if (!isMaintenanceShown) {
                            val bundle = Bundle()
                            bundle.putString("KEY_MESSAGE", apiError.getFieldMessage())
                            val intent = Intent()
                            intent.setClassName(
                                applicationContext.packageName,
                                "jp.velmero.feature.commons.maintenance.MaintenanceActivity"
                            )
                                .putExtras(bundle)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            // The pending flag stays set here, so a later 503 is checked again.
                            return
                        }
                    }
                    // Also reached on the maintenance screen itself, where no redirect happens.
                    isMaintenanceRedirectPending = false
                }
                // Fallback order for everything else: error message, then field message, then
                // title. An error with none of the three shows nothing.
                apiError.getErrorMessage() != null -> {
                    showAlertDialog(message = apiError.getErrorMessage().orEmpty(), contentCentered = true)
                }
                apiError.getFieldMessage() != null -> {
                    showAlertDialog(message = apiError.getFieldMessage().orEmpty(), contentCentered = true)
                }
                apiError.getTitle() != null -> {
                    showAlertDialog(message = apiError.getTitle().orEmpty(), contentCentered = true)
                }
            }
        } else if (apiError is ConnectException) {
            // A ConnectException shows the same no-internet alert as refresh.
            refresh()
        }
    }

    /**
     * Uses the DialogLauncher defaults for every argument except the message.
     */
    fun showPostalCodeNotFound() {
        val content = resources.getString(R.string.msg_error_not_found_postal)
        showAlertDialog(message = content)
    }

    /**
     * Overrides cannot declare default values, so the defaults used by shorter calls in this class
     * come from DialogLauncher.
     */
    override fun showAlertDialog(
        title: String,
        message: String,
        callback: AlertDialogFragment.Factory.Callback?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean,
        contentCentered: Boolean
    ) {
        dialogController.showAlertDialog(
            title,
            message,
            callback,
            cancelable,
            canceledOnTouchOutside,
            contentCentered
        )
    }

    /**
     * Passes its arguments straight through; withHtml decides whether the message is read as HTML,
     * as in the "3001" and "700400" branches.
     */
    override fun showMessageDialog(
        title: String,
        message: String,
        titleButton: String,
        callback: AlertDialogFragment.Factory.Callback?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean,
        contentCentered: Boolean,
        withHtml: Boolean
    ) {
        dialogController.showMessageDialog(
            title,
            message,
            titleButton,
            callback,
            cancelable,
            canceledOnTouchOutside,
            contentCentered,
            withHtml
        )
    }

    /**
     * Two-button dialog used by the card-lock branches of handleApiError; the listener gets the
     * positive and negative choices.
     */
    override fun showOptionsDialog(
        title: String?,
        content: String?,
        titleButtonPositive: String,
        titleButtonNegative: String,
        callback: ConfirmDialogFragment.ConfirmListener?,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean,
        contentCentered: Boolean
    ) {
        dialogController.showOptionsDialog(
            title,
            content,
            titleButtonPositive,
            titleButtonNegative,
            callback,
            cancelable,
            canceledOnTouchOutside,
            contentCentered
        )
    }

    /**
     * Three-button dialog whose choices go to an AddressConfirmFragment.ConfirmListener.
     */
    override fun showSelectionDialog(
        title: String?,
        content: String?,
        positiveTitle: String?,
        negativeTitle: String?,
        neutralTitle: String?,
        callback: AddressConfirmFragment.ConfirmListener?
    ) {
        dialogController.showSelectionDialog(
            title,
            content,
            positiveTitle,
            negativeTitle,
            neutralTitle,
            callback
        )
    }

    /**
     * Forwards unchanged, including the cancelable flag.
     */
    override fun showItemDialog(
        title: String?,
        content: String?,
        positiveTitle: String?,
        negativeTitle: String?,
        callback: ConfirmCallback?,
        cancelable: Boolean
    ) {
        dialogController.showItemDialog(
            title,
            content,
            positiveTitle,
            negativeTitle,
            callback,
            cancelable
        )
    }

    /**
     * Forwards unchanged to the launcher; the confirm and cancel listeners may both be null.
     */
    override fun showNumberDialog(
        title: String?,
        imageId: Int?,
        confirmListener: InformationDialogFragment.ConfirmListener?,
        cancelListener: InformationDialogFragment.CancelListener?
    ) {
        dialogController.showNumberDialog(
            title,
            imageId,
            confirmListener,
            cancelListener
        )
    }

    /**
     * Passed through as given; only title is non-null.
     */
    override fun showDetailDialog(
        title: String,
        subtitle: String?,
        imageId: Int?,
        message: String?,
        confirmListener: InformationDialogFragment.ConfirmListener?,
        cancelListener: InformationDialogFragment.CancelListener?
    ) {
        dialogController.showDetailDialog(
            title,
            subtitle,
            imageId,
            message,
            confirmListener,
            cancelListener
        )
    }

    /**
     * Five separate optional lines are forwarded in order to the launcher together with the
     * address listener.
     */
    override fun showInfoDialog(
        title: String?,
        subtitle: String?,
        line1: String?,
        line2: String?,
        line3: String?,
        line4: String?,
        line5: String?,
        listener: AddressDialogListener?
    ) {
        dialogController.showInfoDialog(
            title,
            subtitle,
            line1,
            line2,
            line3,
            line4,
            line5,
            listener
        )
    }

    /**
     * Forwards unchanged; the cancelable and touch-outside settings are not passed on from here.
     */
    override fun showConfirmDialog(
        title: String?,
        content: String?,
        listener: ConfirmDialogFragment.ConfirmListener?
    ) {
        dialogController.showConfirmDialog(
            title,
            content,
            listener
        )
    }

    /**
     * Forwards unchanged; the listener may be null.
     */
    override fun showErrorDialog(
        title: String?,
        message: String?,
        callback: ErrorDialog.ErrorDialogListener?
    ) {
        dialogController.showErrorDialog(title, message, callback)
    }

    companion object {

        @JvmField
        val DEFAULT_CODE = 0
    }
}
