/*
 * Drives the passcode settings screen: two option rows post navigation steps through a view model
 * shared with the host activity, and a switch toggles biometric unlock. On each switch click and
 * each resume the code asks BiometricManager whether authentication is possible, then keeps the
 * switch, the stored flag and the row's visibility in line with that answer. Turning biometrics on
 * needs a passcode first and moves the lock delay off OFF. The binding is built by hand and fails
 * fast when a required child view is absent.
 */
package app.settings.passcode

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import org.koin.androidx.viewmodel.resolveViewModel
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricManager
import androidx.viewbinding.ViewBindings
import zi.SettingsChildBinding
import app.dialog.AlertDialogFragment
import app.extensions.hideView
import app.extensions.setViewInvisible
import app.format.NotifyObserver
import app.format.throttleClicks
import app.models.card.RefreshInterval
import org.koin.android.ext.android.getKoinScope
import app.sms2.BaseSmsFragment
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.SettingContentChild1
import navigation.flow.PassCodeSettingStep
import ui.touch.TypedMoveTouchListener
import androidx.datastore.preferences.protobuf.i1_2

class PassCodeSettingFragment : BaseSmsFragment<SettingsChildBinding, PassCodeSettingViewModel>() {

    /**
     * Null until setupViews runs with a context; while it is null, the switch click handler and
     * onResume skip every biometric check.
     */
    private var biometricManager: BiometricManager? = null

    // Resolved against the host activity's store, so the view model is shared with the activity
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModelLazy: Lazy<PassCodeSettingViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        // requireActivity throws if the fragment is detached, so the first read of viewModel must
        // happen while it is attached.
        val viewModelStore = requireActivity().viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        resolveViewModel(
            PassCodeSettingViewModel::class, viewModelStore, null,
            creationExtras, null, getKoinScope(), null
        ) as PassCodeSettingViewModel
    }

    private val passCodeBinding: SettingsChildBinding
        get() = binding as SettingsChildBinding

    override fun setupViews() {
        biometricManager = context?.let { BiometricManager.from(it) }
        // Labels the time row from the stored delay in preferences, not from the passCodeTime
        // event.
        updateTimeLabel(getViewModel().getPassCodeTime())
    }

    override fun observeData() {
        getViewModel().run {
            // The switch follows biometricEnabled, which the view model sets once from isLoggedIn;
            // later writes go through setBiometricEnabled and do not re-emit.
            biometricEnabled.observe(this@PassCodeSettingFragment, NotifyObserver { it ->
                passCodeBinding.switchView.isChecked = it
            })
        }
    }

    override fun loadData() {
        // Each click stream is handed to addDisposable; this outer call receives the switch
        // subscription, which is the last expression of the with block.
        addDisposable {
            with(passCodeBinding) {
                addDisposable {
                    // The two rows only post a step name; they neither read nor change the stored
                    // settings here.
                    secondOption.throttleClicks()
                        .subscribe {
                            getViewModel().updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_TIME)
                        }
                }

                addDisposable {
                    firstOption.throttleClicks()
                        .subscribe {
                            getViewModel().updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                        }
                }

                switchView.throttleClicks()
                    .subscribe {
                        // Availability is checked on each click rather than cached, so the answer
                        // reflects the device's current state.
                        biometricManager?.let { manager ->
                            when (manager.canAuthenticate()) {
                                BiometricManager.BIOMETRIC_SUCCESS -> {
                                    // Biometrics without a passcode are refused: the switch is
                                    // reset, and confirming the dialog posts
                                    // SETTING_PASS_CODE_KEY_BIOMETRIC so a passcode is set first.
                                    if (getViewModel().passCode.isBlank()) {
                                        passCodeBinding.switchView.isChecked = false
                                        showAlertDialog(
                                            title = getString(R.string.title_biometric_request_setup_pass_code),
                                            message = getString(R.string.text_msg_biometric_request_setup_pass_code),
                                            listener = object : AlertDialogFragment.Factory.Callback {
                                                override fun onConfirmed() {
                                                    getViewModel().updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY_BIOMETRIC)
                                                }
                                            }
                                        )
                                    } else {
                                        // The stored flag is flipped: if isLoggedIn reports true,
                                        // the switch goes off and false is saved; if it reports
                                        // false, the switch goes on and true is saved. Both reads
                                        // see the same value because nothing between them changes
                                        // the repository.
                                        passCodeBinding.switchView.isChecked = !getViewModel().userRepository.isLoggedIn()
                                        getViewModel().setBiometricEnabled(!getViewModel().userRepository.isLoggedIn())

                                        // When biometrics were just turned on and the stored delay
                                        // equals OFF's id, the delay is saved as IMMEDIATELY and
                                        // the time row is relabelled to match; any other delay is
                                        // kept.
                                        if (passCodeBinding.switchView.isChecked &&
                                            getViewModel().getPassCodeTime() == RefreshInterval.OFF.id()
                                        ) {
                                            getViewModel().setPassCodeTime(RefreshInterval.IMMEDIATELY.id())
                                            updateTimeLabel(RefreshInterval.IMMEDIATELY.id())
                                        }
                                    }
                                }
                                // Every non-success answer unchecks the switch; the three known
                                // errors also explain why in a dialog, while any other code fails
                                // silently.
                                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                                    passCodeBinding.switchView.isChecked = false
                                    showAlertDialog(message = getString(R.string.msg_biometric_error_none_enrolled))
                                }
                                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                                    passCodeBinding.switchView.isChecked = false
                                    showAlertDialog(message = getString(R.string.msg_biometric_error_hardware_unavailable))
                                }
                                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                                    passCodeBinding.switchView.isChecked = false
                                    showAlertDialog(message = getString(R.string.msg_biometric_error_no_hardware))
                                }
                                else -> {
                                    passCodeBinding.switchView.isChecked = false
                                }
                            }
                        }
                    }
            }
        }

        passCodeBinding.switchView.setOnTouchListener(TypedMoveTouchListener(1))
    }

    /**
     * Matches the stored id against each RefreshInterval in turn; any id without a branch, OFF
     * among them, falls through to text_off.
     */
    fun updateTimeLabel(time: Long) {
        when (time) {
            RefreshInterval.IMMEDIATELY.id() -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_always))
            }

            RefreshInterval.TEN_SECOND.id() -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_setting_time_pass_code_10_second))
            }

            RefreshInterval.TWENTY_SECOND.id() -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_setting_time_pass_code_20_second))
            }

            RefreshInterval.ONE_MINUTE.id() -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_setting_time_pass_code_1_minute))
            }

            RefreshInterval.FIVE_MINUTE.id() -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_setting_time_pass_code_5_minute))
            }
            else -> {
                passCodeBinding.secondOption.setData(getString(R.string.text_off))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each resume resyncs from BiometricManager. On success the switch is set from isLoggedIn
        // and that same value is written straight back, so the stored flag stays as it was.
        biometricManager?.let { manager ->
            when (manager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    passCodeBinding.container.setViewInvisible(true)
                    passCodeBinding.run {
                        switchView.isChecked = getViewModel().userRepository.isLoggedIn()
                        getViewModel().setBiometricEnabled(switchView.isChecked)
                    }
                }
                // No hardware or nothing enrolled hides the row, unchecks the switch and stores
                // false.
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    passCodeBinding.container.hideView()
                    passCodeBinding.switchView.isChecked = false
                    getViewModel().setBiometricEnabled(passCodeBinding.switchView.isChecked)
                }
                else -> {
                    // Other answers, such as a temporarily unavailable sensor, hide the row but
                    // leave the stored flag unchanged.
                    passCodeBinding.container.hideView()
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): SettingsChildBinding {
        // Inflated with no parent, so layout params on the layout's root view are not applied at
        // this point.
        val view = inflater.inflate(R.layout.fragment_setting_pass_code_container, null, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.LineTop
        if (ViewBindings.findChildViewById<android.view.View>(view, R.id.LineTop) != null) {
            missingId = R.id.mViewLineBottomPadding
            if (ViewBindings.findChildViewById<android.view.View>(view, R.id.mViewLineBottomPadding) != null) {
                missingId = R.id.rlSettingBiometric
                val container = i1_2.l(view, R.id.rlSettingBiometric) as RelativeLayout?
                if (container != null) {
                    missingId = R.id.stPassCodeKey
                    val firstOption = i1_2.l(view, R.id.stPassCodeKey) as SettingContentChild1?
                    if (firstOption != null) {
                        missingId = R.id.stPassCodeTime
                        val secondOption = i1_2.l(view, R.id.stPassCodeTime) as SettingContentChild1?
                        if (secondOption != null) {
                            missingId = R.id.swBiometric
                            val switchView = i1_2.l(view, R.id.swBiometric) as SwitchCompat?
                            if (switchView != null) {
                                // Only the root and the four kept views go into the binding;
                                // LineTop and mViewLineBottomPadding are checked for presence
                                // only.
                                return SettingsChildBinding(view as LinearLayout, container, firstOption, secondOption, switchView)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that child's id, for
        // example stPassCodeTime when only that row is absent.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Reading this resolves the shared view model the first time through the lazy.
     */
    override val viewModel: PassCodeSettingViewModel get() = viewModelLazy.value
}

/**
 * The fragment body reads its view model through getViewModel().
 */
private fun PassCodeSettingFragment.getViewModel(): PassCodeSettingViewModel = viewModel
