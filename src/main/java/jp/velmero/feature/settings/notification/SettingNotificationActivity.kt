/*
 * Lets the user view and change two notification preferences, system (portal) and transaction,
 * each stored on a UserModel as 1 for on or 2 for off. createBinding inflates the layout and
 * throws if a required view is absent. initViews then seeds the view model's user from the
 * launching intent, sets both switches and attaches the toolbar, binders and touch listeners.
 * saveNotificationSettings copies the switch states into the view model's user and the
 * repository's stored user, then pushes the response to updateRelay. On back, the current user is
 * handed to the caller.
 */
package jp.velmero.feature.settings.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import app.api.ApiResponse
import jp.velmero.R
import jp.velmero.core.data.models.UserModel
import jp.velmero.core.widget.toolbar.MainToolbar
import app.sms2.BaseActivity
import app.format.NotifyObserver
import ui.touch.NotificationMoveTouchListener
import ui.touch.NotificationSettingsViewModel
import ui.touch.SystemSwitchBinder
import ui.touch.SystemSwitchListener
import ui.touch.TransactionSwitchBinder
import ui.touch.TypedMoveTouchListener
import xi.SettingNotificationBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import androidx.datastore.preferences.protobuf.i1_2

class SettingNotificationActivity : BaseActivity<SettingNotificationBinding, NotificationSettingsViewModel>() {
    @OptIn(KoinInternalApi::class)
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        resolveViewModel(
            NotificationSettingsViewModel::class, store, null, extras, null,
            getKoinScope(), null
        ) as NotificationSettingsViewModel
    }

    @get:JvmName("notificationBinding") val binding: SettingNotificationBinding get() = viewBinding

    override fun createBinding(inflater: LayoutInflater): SettingNotificationBinding {
        val view = inflater.inflate(R.layout.activity_setting_notification, null, false)
        // Id of the first required view that is not found in the layout
        var missingId = R.id.mViewLineBottomPadding
        // Each lookup sets missingId before it runs, so a null result leaves run with that id
        // recorded; for example, a null for rlSettingTransaction leaves missingId equal to
        // rlSettingTransaction, and the exception names it.
        run {
            i1_2.l<View>(view, R.id.mViewLineBottomPadding) ?: return@run
            missingId = R.id.rlSettingAdmin
            i1_2.l<RelativeLayout>(view, R.id.rlSettingAdmin) ?: return@run
            missingId = R.id.rlSettingTransaction
            i1_2.l<RelativeLayout>(view, R.id.rlSettingTransaction) ?: return@run
            missingId = R.id.swSystem
            val swSystem = i1_2.l<SwitchCompat>(view, R.id.swSystem) ?: return@run
            missingId = R.id.swTransaction
            val swTransaction = i1_2.l<SwitchCompat>(view, R.id.swTransaction) ?: return@run
            missingId = R.id.toolBar
            val toolBar = i1_2.l<MainToolbar>(view, R.id.toolBar) ?: return@run
            missingId = R.id.viewLineBottom
            i1_2.l<View>(view, R.id.viewLineBottom) ?: return@run
            missingId = R.id.viewLineTop
            i1_2.l<View>(view, R.id.viewLineTop) ?: return@run
            // This is a non-local return from createBinding, reached only when all eight lookups
            // succeed; only the root, the two switches and the toolbar are kept in the binding.
            return SettingNotificationBinding(view as RelativeLayout, swSystem, swTransaction, toolBar)
        }
        // Reached only when some lookup ended run early.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // A missing or null extra leaves userLiveData and both switches as they are.
        intent?.getParcelableExtra<UserModel>(EXTRA_ARGS)?.let { data ->
            viewModel.userLiveData.value = data
            updateSwitches(data)
        }
        (binding as SettingNotificationBinding).toolBar.setToolBarOnClick(SystemSwitchListener(this))
        addJob(TransactionSwitchBinder(this))
        addJob(SystemSwitchBinder(this))
        (binding as SettingNotificationBinding).swTransaction.setOnTouchListener(TypedMoveTouchListener(0))
        (binding as SettingNotificationBinding).swSystem.setOnTouchListener(NotificationMoveTouchListener())
    }

    override fun setupContent() {}

    override fun setupListeners() {
        with(viewModel) {
            updateRelay.observe(this@SettingNotificationActivity, NotifyObserver { _: Any -> })
            // Re-applies the switch states whenever userLiveData gets a new value; a null user
            // changes nothing.
            userLiveData.observe(this@SettingNotificationActivity, NotifyObserver { user: UserModel? -> updateSwitches(user) })
            apiErrors.observe(this@SettingNotificationActivity, NotifyObserver { error: Throwable -> handleApiError(error) })
        }
    }

    /**
     * Reads the switches, not the response: checked maps to NOTIFICATION_ON (1) and unchecked to
     * NOTIFICATION_OFF (2). The view model's user is changed in place, so assigning its fields
     * does not trigger userLiveData observers. The repository's user, if present, gets the same
     * two values and is saved again. updateRelay receives the response even when no user is
     * loaded.
     */
    fun saveNotificationSettings(response: ApiResponse<Any>) {
        val settingsViewModel = viewModel
        settingsViewModel.userLiveData.value?.let { user ->
            user.receiveTransactionNotification =
                if ((binding as SettingNotificationBinding).swTransaction.isChecked) NOTIFICATION_ON else NOTIFICATION_OFF
            user.receivePortalNotification =
                if ((binding as SettingNotificationBinding).swSystem.isChecked) NOTIFICATION_ON else NOTIFICATION_OFF
            // These are captured as plain Ints before apply switches the receiver to the
            // repository user, where the same field names would refer to that object instead.
            val port: Int = user.receivePortalNotification!!
            val tx: Int = user.receiveTransactionNotification!!
            val userRepository = settingsViewModel.userRepository
            userRepository.getUser()?.apply {
                receivePortalNotification = port
                receiveTransactionNotification = tx
                userRepository.setUser(this)
                userRepository.setToken(email)
            }
        }
        settingsViewModel.updateRelay.value = response
    }

    /**
     * A value of 2 turns a switch off and any other non-null value turns it on, so 1 gives checked
     * and 2 gives unchecked; a null field or a null user leaves that switch unchanged.
     */
    fun updateSwitches(data: UserModel?) {
        data?.apply {
            receivePortalNotification?.let {
                if (it == NOTIFICATION_OFF) (binding as SettingNotificationBinding).swSystem.isChecked = false
                else (binding as SettingNotificationBinding).swSystem.isChecked = true
            }
            receiveTransactionNotification?.let {
                if (it == NOTIFICATION_OFF) (binding as SettingNotificationBinding).swTransaction.isChecked = false
                else (binding as SettingNotificationBinding).swTransaction.isChecked = true
            }
        }
    }


    override fun onBackPressed() {
        // The caller gets the current user under EXTRA_ARGS with result code 101; the result is
        // set before super so it is in place when the activity finishes.
        val resultIntent = Intent().apply {
            putExtras(Bundle().apply { putParcelable(EXTRA_ARGS, viewModel.userLiveData.value) })
        }
        setResult(101, resultIntent)
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_ARGS = "EXTRA_ARGS"
        // Read by the switches' touch listeners.
        const val DEFAULT_ID = 0
        const val NOTIFICATION_ON = 1
        const val NOTIFICATION_OFF = 2
    }
}
