/*
 * Shows a full-screen, non-cancelable four-digit passcode pad that checks typed digits against a
 * stored code and can offer biometric unlock. Taps go through onClick into appendDigit. The fourth
 * digit locks the keys, and 200 ms later verifyPassCode either opens the session and calls
 * callback.onVerified, or vibrates, shakes the indicator and resets after a second.
 * PassCodeAuthCallback shares inputPassCode, the indicator and the binding, and repeats the
 * success steps after a biometric match. onCreateView must run first because everything else reads
 * viewBinding, and onViewCreated builds the prompt that startBiometricAuth and
 * PassCodeShowListener use.
 */
package ui.passcode

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding.PassCodeBinding
import app.binding.PinEntryBinding
import app.config.AppSettings
import app.extensions.enableView
import app.extensions.setViewInvisible
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.PassCodeIndicator

class PassCodeDialogFragment(
    private var currentPassCode: String,
    var callback: PassCodeCallback?,
    enableBiometric: Boolean
) : DialogFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: PinEntryBinding
    /**
     * Set in onViewCreated; the vibrate calls use ?. so nothing happens while it is null.
     */
    var vibrator: Vibrator? = null
    /**
     * Both the prompt and its info are built in onViewCreated; until both exist,
     * startBiometricAuth does nothing.
     */
    var biometricPrompt: BiometricPrompt? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null
    /**
     * Holds the digits typed so far, from zero to four characters; the success path, the failure
     * reset and PassCodeAuthCallback all clear it.
     */
    var inputPassCode: String = ""
    /**
     * Fixed at true, so every check on it takes the biometric branch.
     */
    val supportsBiometric = true
    /**
     * Decides whether the biometric icon is shown and whether the show listener starts the prompt
     * by itself.
     */
    var biometricEnabled = enableBiometric

    /**
     * The stored passcode that entries are checked against; BaseActivity refreshes it before
     * each prompt.
     */
    var passCode: String
        get() = currentPassCode
        set(value) {
            currentPassCode = value
        }

    /**
     * Shows the biometric icon only when the no-argument canAuthenticate() returns
     * BIOMETRIC_SUCCESS and biometricEnabled is set; every other outcome hides it. Nothing changes
     * while the fragment has no context.
     */
    private fun updateBiometricButton() {
        context?.let { context ->
            if (supportsBiometric) {
                val biometricManager = BiometricManager.from(context)
                if (biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    if (biometricEnabled) {
                        viewBinding.passCodePad.biometricIcon.apply {
                            setViewInvisible(true)
                            enableView()
                            isClickable = true
                        }
                    } else {
                        hideBiometricButton()
                    }
                } else {
                    hideBiometricButton()
                }
            } else {
                hideBiometricButton()
            }
        }
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, so the rest of the pad does not move when
     * the icon is hidden.
     */
    private fun hideBiometricButton(){
        viewBinding.passCodePad.biometricIcon.apply {
            isClickable = false
            visibility = View.INVISIBLE
            isEnabled = false
        }
    }

    /**
     * Only the direct children of padLayout are toggled, and nothing happens if padLayout is null.
     */
    internal fun disableKeys() {
        viewBinding.passCodePad.padLayout?.let { padLayout ->
            for (i in 0 until padLayout.childCount) {
                val v = padLayout.getChildAt(i)
                v.isEnabled = false
            }
        }
    }

    /**
     * Mirrors disableKeys; the wrong-entry reset calls it once the shake delay has passed.
     */
    internal fun enableKeys() {
        viewBinding.passCodePad.padLayout?.let { padLayout ->
            for (i in 0 until padLayout.childCount) {
                val v = padLayout.getChildAt(i)
                v.isEnabled = true
            }
        }
    }

    /**
     * Sets the indicator state to the new length minus one. For example, typing "7" then "3" gives
     * length 2, which selects setPassCodeType(1).
     */
    internal fun appendDigit(append: String) {
        // Digits after the fourth are dropped, so inputPassCode never has more than four
        // characters.
        if (inputPassCode.length == 4) return
        
        inputPassCode += append
        when(inputPassCode.length) {
            1 -> {
                viewBinding.indicator.setPassCodeType(0)
                // With a blank stored code, the first digit goes straight to verifyPassCode. That
                // check fails because the length is not 4, so the entry is rejected at once.
                if (currentPassCode.isBlank()) verifyPassCode()
            }
            2 -> {
                viewBinding.indicator.setPassCodeType(1)
                if (currentPassCode.isBlank()) verifyPassCode()
            }
            3 -> {
                viewBinding.indicator.setPassCodeType(2)
                if (currentPassCode.isBlank()) verifyPassCode()
            }
            4 -> {
                viewBinding.indicator.setPassCodeType(3)
                // Locking the keys before the 200 ms wait stops any tap from changing
                // inputPassCode before it is checked.
                disableKeys()
                Handler().postDelayed({ verifyPassCode() }, 200)
            }
        }
    }

    internal fun verifyPassCode() {
        // A match needs exactly four characters equal to the stored code. With "1234" stored,
        // typing "1234" opens the session, and "1243" takes the failure branch.
        if (inputPassCode.length == 4 && inputPassCode == currentPassCode) {
            AppSettings.hasSession = true
            inputPassCode = ""
            // -1 clears the indicator; backspace uses the same value when it empties the entry.
            viewBinding.indicator.setPassCodeType(-1)
            viewBinding.messageText.text = context?.resources?.getString(R.string.text_setting_code_enter_current_code)
            callback?.onVerified()
        } else {
            disableKeys()
            // VibrationEffect exists only on API 26 and later, so older devices use the deprecated
            // millisecond overload; both vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(500)
            }
            viewBinding.indicator.startAnimation(AnimationUtils.loadAnimation(context, R.anim.animation_shake))
            // Clear the wrong entry and unlock the keypad after the shake
            Handler().postDelayed({
                inputPassCode = ""
                viewBinding.indicator.setPassCodeType(-1)
                enableKeys()
            }, 1000)
        }
    }

    /**
     * Does nothing until onViewCreated has set both promptInfo and biometricPrompt.
     */
    internal fun startBiometricAuth() {
        promptInfo?.let { pi ->
            biometricPrompt?.authenticate(pi)
        }
    }

    override fun onClick(view: View?) {
        // Finds the tapped view by identity among the bound pad views; a click from any other view
        // does nothing.
        when (view) {
            viewBinding.passCodePad.passCode0 -> appendDigit("0")
            viewBinding.passCodePad.passCode1 -> appendDigit("1")
            viewBinding.passCodePad.passCode2 -> appendDigit("2")
            viewBinding.passCodePad.passCode3 -> appendDigit("3")
            viewBinding.passCodePad.passCode4 -> appendDigit("4")
            viewBinding.passCodePad.passCode5 -> appendDigit("5")
            viewBinding.passCodePad.passCode6 -> appendDigit("6")
            viewBinding.passCodePad.passCode7 -> appendDigit("7")
            viewBinding.passCodePad.passCode8 -> appendDigit("8")
            viewBinding.passCodePad.passCode9 -> appendDigit("9")
            // Backspace drops the last digit and sets the indicator to the new length minus one.
            // For example, "593" becomes "59" with type 1. An empty entry is left alone.
            viewBinding.passCodePad.removeLayout -> {
                if (inputPassCode.isNotBlank()) {
                    val strNumber = inputPassCode.substring(0, inputPassCode.length - 1)
                    when (strNumber.length) {
                        0 -> viewBinding.indicator.setPassCodeType(-1)
                        1 -> viewBinding.indicator.setPassCodeType(0)
                        2 -> viewBinding.indicator.setPassCodeType(1)
                        3 -> viewBinding.indicator.setPassCodeType(2)
                    }
                    inputPassCode = strNumber
                }
            }
            viewBinding.passCodePad.biometricIcon -> {
                context?.let { context ->
                    if (supportsBiometric) {
                        if (biometricEnabled) {
                            val biometricManager = BiometricManager.from(context)
                            // This check uses BIOMETRIC_WEAK. Any status not listed below, such as
                            // a required security update, falls through without a message.
                            when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                                BiometricManager.BIOMETRIC_SUCCESS -> startBiometricAuth()
                                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                                    Toast.makeText(getContext(), context.getString(R.string.msg_biometric_error_hardware_unavailable), Toast.LENGTH_SHORT).show()
                                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                                    Toast.makeText(getContext(), context.getString(R.string.msg_biometric_error_none_enrolled), Toast.LENGTH_SHORT).show()
                                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                                    Toast.makeText(getContext(), context.getString(R.string.msg_biometric_error_no_hardware), Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // The device may support biometrics, but the dialog was created with
                            // them turned off, so only a toast is shown.
                            Toast.makeText(getContext(), context.getString(R.string.msg_biometric_not_enable_in_setting), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds the views by hand. missingId follows each lookup, so the exception names the first
     * required view that is missing; if the indicator exists but the keyboard does not, the
     * message names passCodeKeyBoard.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_pass_code, container, false)
        var missingId = R.id.passCodeIndicator
        val indicator = view.findViewById<PassCodeIndicator>(R.id.passCodeIndicator)
        if (indicator != null) {
            missingId = R.id.passCodeKeyBoard
            val passCodeKeyboard = view.findViewById<View>(R.id.passCodeKeyBoard)
            if (passCodeKeyboard != null) {
                val bindingKeyboard = PassCodeBinding.bind(passCodeKeyboard)
                val tvDescription = view.findViewById<AppCompatTextView>(R.id.tvDescription)
                if (tvDescription != null) {
                    viewBinding = PinEntryBinding(
                        view as FrameLayout,
                        indicator,
                        bindingKeyboard,
                        tvDescription
                    )

                    // Back presses and touches outside the dialog will not dismiss it.
                    this.isCancelable = false
                    return viewBinding.root
                }
                missingId = R.id.tvDescription
            }
        }
        // getResourceName returns the full package:type/entry form of the ID for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        // Refreshes the icon each time the dialog becomes visible, for example after the user
        // enrolls a fingerprint in system settings and returns.
        updateBiometricButton()
        super.onStart()
        // Called after super.onStart, which shows the dialog, so the full-screen size applies to
        // the window now on screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the white content draw under the system bars and replaces the default dialog frame
        // with a plain white background.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // BiometricPrompt needs a FragmentActivity. The main executor delivers results on the UI
        // thread, which PassCodeAuthCallback needs because it touches views.
        biometricPrompt = activity?.let { 
            BiometricPrompt(it, ContextCompat.getMainExecutor(requireContext()), PassCodeAuthCallback(this)) 
        }
        
        // The builder's build() throws unless negative button text is set when only biometric
        // authenticators are allowed, so the text falls back to an empty string.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context?.getString(R.string.button_unlock) ?: "")
            .setNegativeButtonText(context?.getString(R.string.button_cancel) ?: "")
            .build()

        updateBiometricButton()

        // Setup keyboard clicks
        viewBinding.passCodePad.passCode1.setOnClickListener(this)
        viewBinding.passCodePad.passCode2.setOnClickListener(this)
        viewBinding.passCodePad.passCode3.setOnClickListener(this)
        viewBinding.passCodePad.passCode4.setOnClickListener(this)
        viewBinding.passCodePad.passCode5.setOnClickListener(this)
        viewBinding.passCodePad.passCode6.setOnClickListener(this)
        viewBinding.passCodePad.passCode7.setOnClickListener(this)
        viewBinding.passCodePad.passCode8.setOnClickListener(this)
        viewBinding.passCodePad.passCode9.setOnClickListener(this)
        viewBinding.passCodePad.passCode0.setOnClickListener(this)
        viewBinding.passCodePad.removeLayout.setOnClickListener(this)
        // Because supportsBiometric is always true, the icon's click listener is always set; a
        // hidden icon is also not clickable.
        if(supportsBiometric){
            viewBinding.passCodePad.biometricIcon.setOnClickListener(this)
        }

        // The listener runs once the dialog is on screen and may start the biometric prompt
        // without a tap.
        dialog?.setOnShowListener(PassCodeShowListener(this))
    }

    companion object {
        const val STATE_NONE = 0
    }
}
