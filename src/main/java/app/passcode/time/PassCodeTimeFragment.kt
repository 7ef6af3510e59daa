/*
 * Shows six lock-delay options for the pass code and keeps the one on screen in step with the time
 * stored in the shared view model. setupViews reads the stored time and checks the matching
 * option. loadData wires throttled clicks on every option, and applySelectedOption saves a choice
 * by unchecking all six, checking one and calling setPassCodeTime. One field holds the option the
 * user last chose; all three methods use it, and it decides whether a click does anything. While
 * no pass code exists, a timed choice is parked in pendingPassCodeTime and the flow moves to the
 * pass-code entry step instead of saving it.
 */
package app.passcode.time

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.format.throttleClicks
import app.models.card.RefreshInterval
import zi.SettingsOptionsBinding
import app.settings.passcode.PassCodeSettingViewModel
import app.sms2.BaseSmsFragment
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.SettingViewOption
import navigation.flow.PassCodeSettingStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * createBinding builds the binding type, and the view model is taken from the hosting activity.
 */
class PassCodeTimeFragment : BaseSmsFragment<SettingsOptionsBinding, PassCodeSettingViewModel>() {

    /**
     * Scoped to the hosting activity, so the pass code, pending time and step are the same
     * instance that the activity's other fragments use.
     */
    override val viewModel by activityViewModel<PassCodeSettingViewModel>()

    /**
     * Narrows the base class's binding to this fragment's binding type; the cast throws if binding
     * holds any other type.
     */
    private val viewBinding: SettingsOptionsBinding
        get() = binding as SettingsOptionsBinding

    /**
     * The option the user last chose, which can differ from the checked one while a pass code is
     * still being set. setupViews assigns it; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var settingViewOptionSelected: SettingViewOption

    override fun observeData() {
    }

    override fun loadData() {
        addDisposable {
            // Each handler follows one pattern: a tap on the option already chosen is ignored,
            // otherwise that option becomes the chosen one. Example with no pass code: tapping 1
            // min sets the field to st1Minute, stores ONE_MINUTE's id as pending and moves to
            // SETTING_PASS_CODE_KEY. The check marks and saved time stay as they were, and a
            // second tap on 1 min does nothing.
            viewBinding.stAlways.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.stAlways) {
                    settingViewOptionSelected = viewBinding.stAlways
                    // Without a pass code, keep the chosen time and ask for a pass code first
                    if (viewModel.passCode.isBlank()) {
                        viewModel.pendingPassCodeTime.value = RefreshInterval.IMMEDIATELY.id()
                        viewModel.updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                    } else if (viewModel.passCode.isNotBlank()) {
                        // With a pass code already present, the choice is checked and saved at
                        // once.
                        applySelectedOption()
                    }
                }
            }

            viewBinding.st10Second.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.st10Second) {
                    settingViewOptionSelected = viewBinding.st10Second
                    if (viewModel.passCode.isBlank()) {
                        viewModel.pendingPassCodeTime.value = RefreshInterval.TEN_SECOND.id()
                        viewModel.updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                    } else if (viewModel.passCode.isNotBlank()) {
                        applySelectedOption()
                    }
                }
            }

            viewBinding.st20Second.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.st20Second) {
                    settingViewOptionSelected = viewBinding.st20Second
                    if (viewModel.passCode.isBlank()) {
                        viewModel.pendingPassCodeTime.value = RefreshInterval.TWENTY_SECOND.id()
                        viewModel.updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                    } else if (viewModel.passCode.isNotBlank()) {
                        applySelectedOption()
                    }
                }
            }

            viewBinding.st1Minute.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.st1Minute) {
                    settingViewOptionSelected = viewBinding.st1Minute
                    if (viewModel.passCode.isBlank()) {
                        viewModel.pendingPassCodeTime.value = RefreshInterval.ONE_MINUTE.id()
                        viewModel.updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                    } else if (viewModel.passCode.isNotBlank()) {
                        applySelectedOption()
                    }
                }
            }

            viewBinding.st5Minute.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.st5Minute) {
                    settingViewOptionSelected = viewBinding.st5Minute
                    if (viewModel.passCode.isBlank()) {
                        viewModel.pendingPassCodeTime.value = RefreshInterval.FIVE_MINUTE.id()
                        viewModel.updatePassCodeKey(PassCodeSettingStep.SETTING_PASS_CODE_KEY)
                    } else if (viewModel.passCode.isNotBlank()) {
                        applySelectedOption()
                    }
                }
            }

            // Off skips the pass-code check. It records OFF as pending, blanks the pass code,
            // turns biometrics off and saves OFF, so any later timed choice finds a blank pass
            // code and goes to entry again.
            viewBinding.stOff.throttleClicks().subscribe {
                if (settingViewOptionSelected != viewBinding.stOff) {
                    settingViewOptionSelected = viewBinding.stOff
                    // Turning the lock off clears the stored pass code
                    viewModel.pendingPassCodeTime.value = RefreshInterval.OFF.id()
                    viewModel.passCode = ""
                    viewModel.setBiometricEnabled(false)
                    applySelectedOption()
                }
            }
        }
    }

    /**
     * Unchecks all six first so only one stays checked. It then matches the chosen field against
     * each option view, checks that option and saves its RefreshInterval id. If the field matches
     * none of them, all six stay unchecked and nothing is saved.
     */
    private fun applySelectedOption() {
        viewBinding.stAlways.isChecked = false
        viewBinding.st10Second.isChecked = false
        viewBinding.st20Second.isChecked = false
        viewBinding.st1Minute.isChecked = false
        viewBinding.st5Minute.isChecked = false
        viewBinding.stOff.isChecked = false

        when {
            settingViewOptionSelected == viewBinding.stAlways -> {
                viewBinding.stAlways.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.IMMEDIATELY.id())
            }
            settingViewOptionSelected == viewBinding.st10Second -> {
                viewBinding.st10Second.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.TEN_SECOND.id())
            }
            settingViewOptionSelected == viewBinding.st20Second -> {
                viewBinding.st20Second.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.TWENTY_SECOND.id())
            }
            settingViewOptionSelected == viewBinding.st1Minute -> {
                viewBinding.st1Minute.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.ONE_MINUTE.id())
            }
            settingViewOptionSelected == viewBinding.st5Minute -> {
                viewBinding.st5Minute.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.FIVE_MINUTE.id())
            }
            settingViewOptionSelected == viewBinding.stOff -> {
                viewBinding.stOff.isChecked = true
                viewModel.setPassCodeTime(RefreshInterval.OFF.id())
            }
        }
    }

    /**
     * Maps the stored time to its option, marks it as chosen and checks it. For example, a stored
     * FIVE_MINUTE id selects st5Minute. Any id other than the five timed ones, OFF included, falls
     * to the else branch and selects Off. It only sets checks to true and saves nothing.
     */
    override fun setupViews() {
        val selectedTimeOption = viewModel.getPassCodeTime()

        when (selectedTimeOption) {
            RefreshInterval.IMMEDIATELY.id() -> {
                settingViewOptionSelected = viewBinding.stAlways
                viewBinding.stAlways.isChecked = true
            }
            RefreshInterval.TEN_SECOND.id() -> {
                settingViewOptionSelected = viewBinding.st10Second
                viewBinding.st10Second.isChecked = true
            }
            RefreshInterval.TWENTY_SECOND.id() -> {
                settingViewOptionSelected = viewBinding.st20Second
                viewBinding.st20Second.isChecked = true
            }
            RefreshInterval.ONE_MINUTE.id() -> {
                settingViewOptionSelected = viewBinding.st1Minute
                viewBinding.st1Minute.isChecked = true
            }
            RefreshInterval.FIVE_MINUTE.id() -> {
                settingViewOptionSelected = viewBinding.st5Minute
                viewBinding.st5Minute.isChecked = true
            }
            else -> {
                settingViewOptionSelected = viewBinding.stOff  // Default to OFF
                viewBinding.stOff.isChecked = true
            }
        }
    }

    /**
     * Inflates the layout with no parent and looks up the six options one at a time. missingId
     * moves to each id just before its lookup, so the exception names the first view whose lookup
     * returns null. For example, a layout without st20Second fails naming st20Second, even if
     * later views are also absent. The root must be a LinearLayout, or the cast throws.
     */
    override fun createBinding(inflater: LayoutInflater): SettingsOptionsBinding {
        val view = inflater.inflate(R.layout.fragment_setting_passcode_time, null, false)
        var missingId = R.id.st10Second
        val st10Second = view.findViewById<SettingViewOption>(R.id.st10Second)
        if (st10Second != null) {
            missingId = R.id.st1Minute
            val st1Minute = view.findViewById<SettingViewOption>(R.id.st1Minute)
            if (st1Minute != null) {
                missingId = R.id.st20Second
                val st20Second = view.findViewById<SettingViewOption>(R.id.st20Second)
                if (st20Second != null) {
                    missingId = R.id.st5Minute
                    val st5Minute = view.findViewById<SettingViewOption>(R.id.st5Minute)
                    if (st5Minute != null) {
                        missingId = R.id.stAlways
                        val stAlways = view.findViewById<SettingViewOption>(R.id.stAlways)
                        if (stAlways != null) {
                            missingId = R.id.stOff
                            val stOff = view.findViewById<SettingViewOption>(R.id.stOff)
                            if (stOff != null) {
                                // The argument order fixes which position each extension property
                                // below reads; reordering these arguments swaps the options behind
                                // the names.
                                return SettingsOptionsBinding(
                                    view as LinearLayout,
                                    st10Second,
                                    st1Minute,
                                    st20Second,
                                    st5Minute,
                                    stAlways,
                                    stOff
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, with missingId still holding that view's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/**
 * SettingViewOption exposes isChecked()/setChecked(); this file reads and writes it as a property.
 */
private var SettingViewOption.isChecked: Boolean
    get() = isChecked()
    set(value) = setChecked(value)

/**
 * SettingsOptionsBinding holds the six options by constructor position; createBinding passes
 * them as 10 s, 1 min, 20 s, 5 min, always, off.
 */
private val SettingsOptionsBinding.st10Second get() = firstOption
private val SettingsOptionsBinding.st1Minute get() = secondOption
private val SettingsOptionsBinding.st20Second get() = thirdOption
private val SettingsOptionsBinding.st5Minute get() = fourthOption
private val SettingsOptionsBinding.stAlways get() = fifthOption
/**
 * setupViews falls back to this sixth option for any stored time that matches none of the five
 * timed ids.
 */
private val SettingsOptionsBinding.stOff get() = sixthOption
