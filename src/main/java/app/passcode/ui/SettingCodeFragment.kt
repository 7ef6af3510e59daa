/*
 * Runs a four-digit passcode setup screen. The ten digit keys and the delete key feed
 * onKeyPressed, which grows passCode, updates the dot indicator and, at four digits, hands off to
 * one of two verification paths. With no stored code, the user types a new code twice. With a
 * stored code, the current code must match first, and then the same enter-and-confirm sequence
 * runs. A match saves through the shared view model and shows a success dialog, while a mismatch
 * vibrates, shakes the indicator and resets input after one second.
 */
package app.passcode.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import app.sms2.BaseSmsFragment
import zi.PassCodeBinding
import app.dialog.AlertDialogFragment
import jp.velmero.R
import app.models.card.RefreshInterval
import navigation.flow.PassCodeSettingStep
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.settings.passcode.PassCodeSettingViewModel
import android.os.VibrationEffect

/**
 * The fragment acts as its own click listener, so onClick must tell the keys apart by identity
 * against the binding's views.
 */
class SettingCodeFragment : BaseSmsFragment<PassCodeBinding, PassCodeSettingViewModel>(), View.OnClickListener {

    /**
     * Becomes true once the stored code has been matched, which switches verifyNewCode to the
     * enter-and-confirm sequence; nothing shown here resets it.
     */
    private var isNewCodeStage = false

    /**
     * Digits typed so far, at most four; it is cleared on each stage change and after each failed
     * attempt.
     */
    private var passCode = ""
    /**
     * First entry of the new code, kept for comparison with the confirmation; blank means the
     * first entry is still pending.
     */
    private var firstPassCode = ""
    /**
     * Stored code read from the view model in setupViews; blank means no code is set yet, and that
     * selects the verification path in onKeyPressed.
     */
    private var savedPassCode = ""
    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so the saved code and
     * settings are shared with other screens of that activity.
     */
    override val viewModel: PassCodeSettingViewModel by sharedViewModel()

    private val viewBinding get() = binding

    override fun setupViews() {
        // INVISIBLE rather than GONE keeps the icon's space, so the pad layout does not shift.
        viewBinding.layoutPassCodeKey.biometricIcon.visibility = View.INVISIBLE
        savedPassCode = viewModel.passCode
        // When no code is stored, the description keeps the text the layout provides.
        if (!savedPassCode.isBlank()) {
            viewBinding.tvDescription.text =
                resources.getString(R.string.text_setting_code_enter_current_code)
        }
    }

    override fun observeData() {
    }

    /**
     * Registers this fragment for the ten digits and the delete key; onClick maps each view back
     * to its key.
     */
    override fun loadData() {
        viewBinding.layoutPassCodeKey.passCode1.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode2.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode3.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode4.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode5.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode6.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode7.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode8.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode9.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.passCode0.setOnClickListener(this)
        viewBinding.layoutPassCodeKey.removeLayout.setOnClickListener(this)
    }

    /**
     * Touches every direct child of padLayout; it is used while a check or failure animation is
     * pending, so extra taps cannot change passCode.
     */
    private fun disableKeys() {
        for (i in 0 until viewBinding.layoutPassCodeKey.padLayout.childCount) {
            viewBinding.layoutPassCodeKey.padLayout.getChildAt(i).isEnabled = false
        }
    }

    private fun enableKeys() {
        for (i in 0 until viewBinding.layoutPassCodeKey.padLayout.childCount) {
            viewBinding.layoutPassCodeKey.padLayout.getChildAt(i).isEnabled = true
        }
    }

    /**
     * Moves the first four-digit entry into firstPassCode and empties passCode, so the next four
     * digits are compared against it.
     */
    private fun moveToConfirmStep() {
        viewBinding.tvDescription.text = resources.getString(R.string.text_setting_code_enter_confirm_code)
        firstPassCode = passCode
        passCode = ""
        viewBinding.passCodeIndicator.setPassCodeType(DEFAULT_STATE)
    }

    /**
     * isNewCode picks how the retry resets: true discards firstPassCode and restarts the new-code
     * entry, false asks for the current code again.
     */
    private fun vibrateAndShake(isNewCode: Boolean) {
        disableKeys()
        val v = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From API 26 a one-shot VibrationEffect is used, and older devices use the millisecond
        // overload; both vibrate for 500 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v.vibrate(
            VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
        )
        else v.vibrate(500)
        val myAnim = AnimationUtils.loadAnimation(activity, R.anim.animation_shake)
        viewBinding.passCodeIndicator.startAnimation(myAnim)
        // After 1000 ms the input is reset. passCode is cleared before the view check, so a
        // detached fragment still drops the failed digits.
        Handler().postDelayed(
            {
                passCode = ""
                if (view == null) return@postDelayed
                viewBinding.passCodeIndicator.setPassCodeType(DEFAULT_STATE)
                enableKeys()
                if (isNewCode) {
                    viewBinding.tvDescription.text =
                        resources.getString(R.string.text_please_enter_a_new_pass_code)
                    firstPassCode = ""
                } else {
                    viewBinding.tvDescription.text =
                        resources.getString(R.string.text_setting_code_enter_current_code)
                }
            }, 1000
        )
    }

    /**
     * Stores firstPassCode as the new code, then adjusts the lock timing only when passCodeTime
     * holds a value.
     */
    private fun savePassCode() {
        viewModel.passCode = firstPassCode
        with(viewModel.passCodeTime.value) {
            if (this != null) {
                // When this flow was entered for biometric setup, the timeout is forced to the
                // immediate interval and biometrics are turned on.
                if (viewModel.passCodeKey.value == PassCodeSettingStep.SETTING_PASS_CODE_KEY_BIOMETRIC.name) {
                    viewModel.setPassCodeTime(RefreshInterval.IMMEDIATELY.id())
                    viewModel.passCodeTime.value = RefreshInterval.IMMEDIATELY.id()
                    viewModel.setBiometricEnabled(true)
                    viewModel.biometricEnabled.value = true
                } else {
                    // A positive current timeout is persisted before the live value is set to 0; a
                    // timeout of 0 or less is not persisted.
                    if (this > 0)
                        viewModel.setPassCodeTime(this)
                    viewModel.biometricEnabled.value = false
                    viewModel.passCodeTime.value = 0
                }
            }

        }
        val message = resources.getString(R.string.text_update_pass_code_success)
        showAlertDialog("", message,
            object :
                AlertDialogFragment.Factory.Callback {
                // Confirming the dialog sets the flow step back to DEFAULT.
                override fun onConfirmed() {
                    viewModel.updatePassCodeKey(PassCodeSettingStep.DEFAULT)
                }
            })
    }

    private fun onKeyPressed(key: String) {
        // A fifth digit is ignored, so input stays blocked after four digits until a reset clears
        // passCode.
        if (passCode.length == 4) {
            return
        }
        passCode = StringBuilder(passCode).append(key).toString()
        // Without a stored code a new one is set; otherwise the stored one is checked first
        when (passCode.length) {
            1 -> {
                viewBinding.passCodeIndicator.setPassCodeType(0)
                if (savedPassCode.isBlank()) {
                    verifyCurrentCode()
                } else {
                    verifyNewCode()
                }
            }
            2 -> {
                viewBinding.passCodeIndicator.setPassCodeType(1)
                if (savedPassCode.isBlank()) {
                    verifyCurrentCode()
                } else {
                    verifyNewCode()
                }
            }
            3 -> {
                viewBinding.passCodeIndicator.setPassCodeType(2)
                if (savedPassCode.isBlank()) {
                    verifyCurrentCode()
                } else {
                    verifyNewCode()
                }
            }
            4 -> {
                viewBinding.passCodeIndicator.setPassCodeType(3)
                disableKeys()
                // Let the last indicator dot show before the code is checked
                Handler().postDelayed({
                    if (view == null) {
                        passCode = ""
                        return@postDelayed
                    }
                    enableKeys()
                    if (savedPassCode.isBlank()) {
                        verifyCurrentCode()
                    } else {
                        verifyNewCode()
                    }
                }, 200)
            }
        }
    }

    /**
     * Path for an existing code. Until isNewCodeStage is set, four digits are checked against
     * savedPassCode; after that, the same first-entry and confirm logic as verifyCurrentCode
     * applies.
     */
    private fun verifyNewCode() {
        if (passCode.length == 4) {
            if (isNewCodeStage) {
                if (firstPassCode.isBlank()) {
                    moveToConfirmStep()
                } else {
                    if (passCode == firstPassCode)
                        savePassCode()
                    else vibrateAndShake(true)
                }
            } else {
                // A match saves nothing; it only opens the new-code stage and clears the input.
                if (passCode == savedPassCode) {
                    viewBinding.tvDescription.text =
                        resources.getString(R.string.text_please_enter_a_new_pass_code)
                    isNewCodeStage = true
                    viewBinding.passCodeIndicator.setPassCodeType(DEFAULT_STATE)
                    passCode = ""
                } else {
                    vibrateAndShake(false)
                }
            }
        }
    }

    /**
     * Path with no stored code. The first four digits become firstPassCode, and the next four must
     * equal them: 1234 then 1234 saves, while 1234 then 1243 vibrates and restarts the new-code
     * entry.
     */
    private fun verifyCurrentCode() {
        if (passCode.length == 4) {
            if (firstPassCode.isBlank()) {
                moveToConfirmStep()
            } else {
                if (passCode == firstPassCode)
                    savePassCode()
                else vibrateAndShake(true)
            }
        }
    }

    /**
     * Compares by reference to the binding views, because one listener serves all eleven keys.
     */
    override fun onClick(v: View) {
        when {
            v === viewBinding.layoutPassCodeKey.passCode0 -> onKeyPressed("0")
            v === viewBinding.layoutPassCodeKey.passCode1 -> onKeyPressed("1")
            v === viewBinding.layoutPassCodeKey.passCode2 -> onKeyPressed("2")
            v === viewBinding.layoutPassCodeKey.passCode3 -> onKeyPressed("3")
            v === viewBinding.layoutPassCodeKey.passCode4 -> onKeyPressed("4")
            v === viewBinding.layoutPassCodeKey.passCode5 -> onKeyPressed("5")
            v === viewBinding.layoutPassCodeKey.passCode6 -> onKeyPressed("6")
            v === viewBinding.layoutPassCodeKey.passCode7 -> onKeyPressed("7")
            v === viewBinding.layoutPassCodeKey.passCode8 -> onKeyPressed("8")
            v === viewBinding.layoutPassCodeKey.passCode9 -> onKeyPressed("9")
            // Delete on empty input does nothing. Otherwise it drops the last digit and sets the
            // indicator to the remaining count minus one: with 3 digits, 2 remain and the type
            // becomes 1, and with none left the type becomes DEFAULT_STATE.
            v === viewBinding.layoutPassCodeKey.removeLayout -> if (!passCode.isBlank()) {
                val newPassCode = passCode.substring(0, passCode.length - 1)
                when (newPassCode.length) {
                    0 -> viewBinding.passCodeIndicator.setPassCodeType(DEFAULT_STATE)
                    1 -> viewBinding.passCodeIndicator.setPassCodeType(0)
                    2 -> viewBinding.passCodeIndicator.setPassCodeType(1)
                    3 -> viewBinding.passCodeIndicator.setPassCodeType(2)
                }
                passCode = newPassCode
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): PassCodeBinding =
        PassCodeBinding.inflate(inflater)

    companion object {
        // Indicator type meaning no digit is filled; types 0 to 3 mark one to four digits.
        private const val DEFAULT_STATE = -1
    }
}
