/*
 * Runs the SMS-code step of registration, where the user types or receives a six-character code,
 * submits it, and may ask for a resend once a countdown reaches zero. State lives in an
 * activity-scoped RegisterViewModel, so the LiveData observed here can be fed by jobs launched
 * from other screens. setupViews wires focus, editor and link behaviour. observeData reacts to
 * view-model results, loadData binds throttled button clicks, and onStart and onStop pair the SMS
 * listener setup with its removal.
 */
package app.registration

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatTextView
import android.view.View
import app.ads.ConsumerAdapter
import app.extensions.enableView
import app.extensions.findSixDigitCode
import app.extensions.setClickablePart
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ClickSubscriber
import app.net.LambdaAdapter
import app.register.RegisterViewModel
import app.sms2.BaseSmsFragment
import app.ui.MiscUtils
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.core.content.ContextCompat
import app.register.EmailSubscriptionFactory
import app.registration.binding.ConfirmSmsBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout
import navigation.flow.ScreenCode
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import androidx.datastore.preferences.protobuf.i1_2

class ConfirmSmsFragment : BaseSmsFragment<ConfirmSmsBinding, RegisterViewModel>(), ToolbarCallbacks {

    /**
     * Scoped to the host activity rather than this fragment, so its state outlives this screen and
     * is shared with other fragments of that activity.
     */
    override val viewModel: RegisterViewModel by activityViewModel()

    override fun setupViews() {
        binding.navToolbar.listenerKeyboard = this
        // Listening starts as soon as the views are set up, and onActivityResult restarts it after
        // each received message.
        startSmsRetriever(viewModel.phoneSmsLink)
        binding.navToolbar.setOnClickListener { InputValidator.hideKeyboard(requireContext()) }
        // Gaining focus clears the error; losing focus shows the length error.
        binding.edtCodeSms.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showLoading2()
            } else {
                showCodeLengthError()
            }
        }
        // Only IME_ACTION_SEND submits, and it sends the raw text without the six-character check
        // that the submit button applies. Returning true consumes every editor action, so other
        // actions get no default handling.
        binding.edtCodeSms.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                viewModel.launchJob(EmailSubscriptionFactory(viewModel, binding.edtCodeSms.text.toString()))
            }
            true
        }
        launchJob(SmsCodeListenerInit(this))
        // Only the "here" part of the resend description is clickable; it opens the help page on
        // resetting by SMS.
        with(binding.tvDescriptionCodeSmsResend) {
            val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

            val clickedText = resources.getString(R.string.text_here)
            setClickablePart(color, clickedText, OpenResetHelpAction(this@ConfirmSmsFragment))
        }
    }

    override fun observeData() {
        // After a verify result the countdown restarts at 0, and the send time and phone are
        // stored under KEY_COUNT_DOWN_REGISTER. RegisterSuccessHandler compares that phone and
        // reads that elapsed time to decide whether to resume the countdown.
        viewModel.verifyResult.observe(this, NotifyObserver {
            viewModel.startCountdown(0L)
            val timerCountdownRepository = viewModel.timerCountdownRepository
            val key = "KEY_COUNT_DOWN_REGISTER"
            timerCountdownRepository.saveTime(key)
            // With no register info the saved phone is the text "null", because toString on a null
            // value returns that string.
            timerCountdownRepository.savePhoneNumber(viewModel.registerInfo.value?.phoneNumber.toString())
        })
        viewModel.userUpdateResult.observe(this, NotifyObserver {
            // Clears the time under the same key that RegisterSuccessHandler reads, before moving
            // on to the user-info screen.
            viewModel.timerCountdownRepository.clearTime("KEY_COUNT_DOWN_REGISTER")
            viewModel.onNavigate(ScreenCode.USER_INFO)
        })
        viewModel.countdownSeconds.observe(this, NotifyObserver {
            // At INITIAL_STATE (0) the button shows the resend label and is selected. Any other
            // value, for example 42, is formatted into the waiting text and the button is
            // deselected.
            if (it == INITIAL_STATE.toLong()) {
                val stringResId = resources.getString(R.string.button_resend_sms)
                binding.btnCodeSmsResend.text = stringResId
                binding.btnCodeSmsResend.isSelected = true
            } else {
                val stringResId = resources.getString(
                    R.string.text_description_code_sms_resend, "$it"
                )
                binding.btnCodeSmsResend.text = stringResId
                binding.btnCodeSmsResend.isSelected = false
            }
        })
        viewModel.apiErrors.observe(this, NotifyObserver { showApiError(it) })
        viewModel.registerStatus.observe(this, NotifyObserver {
            // Only a true status resets the field and its error.
            if (it) {
                binding.edtCodeSms.setText("")
                binding.tilCodeSms.error = null
            }
        })
    }

    override fun loadData() {
        // Submit clicks are throttled to one per 1000 ms before reaching
        // SubmitClickHandler. With no network, SubmitClickListener refreshes the fragment instead.
        launchJob {
            val view = binding.btnSmsSubmit
            val clicks = ClickSubscriber(view, SubmitClickListener(this), 0)
            // throttleFirst passes the first click of each 1000 ms window: clicks at 0, 400 and
            // 1200 ms get through at 0 and 1200 only.
            Observable.create(clicks).throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                ConsumerAdapter(6, SubmitClickHandler(this)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }
        launchJob {
            val view = binding.btnCodeSmsResend
            val clicks = ClickSubscriber(view, ResendClickListener(this), 0)
            // The resend button is throttled the same way, and its accepted clicks go to
            // SendSmsOnClickListener.
            Observable.create(clicks).throttleFirst(1000L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(
                LambdaAdapter(5, SendSmsOnClickListener(this)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )

        }
    }

    /**
     * Clears the code error, but only while the code field has focus, which is the case when
     * setupViews calls it on focus gain.
     */
    override fun showLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            binding.tilCodeSms.error = null
        }
    }

    /**
     * Re-shows the length error only for a focused, non-empty field.
     */
    override fun hideLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            if (MiscUtils.getTextLength(binding.edtCodeSms) > 0) {
                showCodeLengthError()
            }
        }
    }

    /**
     * Only request code 100 with RESULT_OK and non-null data is handled. The six-digit code found
     * in the SMS fills the field, or an empty string if none is found, and the retriever is
     * restarted so a later SMS can also be caught.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code = message?.findSixDigitCode()
            binding.edtCodeSms?.setText(code ?: "")
            startSmsRetriever(viewModel.phoneSmsLink)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Checks length only: any text of six or more characters passes, digits or not, while
         * "12345" fails. The message is never shown here; showCodeLengthError displays it.
         */
        fun isCodeValid(navigator: ConfirmSmsFragment): Boolean {
            var errorMessage = ""
            val code = navigator.binding.edtCodeSms.text.toString()

            if (code.length < 6) {
                errorMessage = navigator.requireContext()
                    .getString(R.string.msg_error_less_than_six_number)
            }
            return errorMessage == ""
        }
    }

    /**
     * An empty field leaves any previous error in place. Otherwise fewer than six characters sets
     * the message, and six or more sets an empty error.
     */
    fun showCodeLengthError() {
        if (MiscUtils.getTextLength(binding.edtCodeSms) > 0) {
            val code = binding.edtCodeSms.text.toString()
            val errorMessage = if (code.length < 6) {
                requireContext().getString(R.string.msg_error_less_than_six_number)
            } else {
                ""
            }
            binding.tilCodeSms.error = errorMessage
        }
    }

    override fun onStart() {
        super.onStart()
        setupSmsListener()
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws if the receiver is not registered, so this relies on the
        // receiver from getSmsReceiver being registered since onStart.
        context?.unregisterReceiver(getSmsReceiver())
    }

    override fun onResume() {
        super.onResume()
        // Clears the AppsFlyer customer user id each time the screen resumes.
        AppsFlyerLib.getInstance().setCustomerUserId(null)
        binding.tvDescriptionCodeSmsResend.enableView()
    }

    /**
     * Inflates without a parent or attaching. The root must be a CustomRelativeLayout or the cast
     * fails, and three description and header views must exist even though the binding keeps none
     * of them.
     */
    override fun createBinding(inflater: LayoutInflater): ConfirmSmsBinding {
        val view = inflater.inflate(R.layout.fragment_register_confirm_sms, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.btnCodeSmsResend
        val btnCodeSmsResend = i1_2.l(view, R.id.btnCodeSmsResend) as AppCompatTextView?
        if (btnCodeSmsResend != null) {
            missingId = R.id.btnSmsSubmit
            val btnSmsSubmit = i1_2.l(view, R.id.btnSmsSubmit) as AppCompatTextView?
            if (btnSmsSubmit != null) {
                missingId = R.id.edtCodeSms
                val edtCodeSms = i1_2.l(view, R.id.edtCodeSms) as TextInputEditText?
                if (edtCodeSms != null) {
                    val root = view as CustomRelativeLayout
                    missingId = R.id.tilCodeSms
                    val tilCodeSms = i1_2.l(view, R.id.tilCodeSms) as TextInputLayout?
                    if (tilCodeSms != null) {
                        missingId = R.id.tvDescriptionCodeSms
                        if ((i1_2.l(view, R.id.tvDescriptionCodeSms) as AppCompatTextView?) != null) {
                            missingId = R.id.tvDescriptionCodeSmsResend
                            val tvDescriptionCodeSmsResend =
                                i1_2.l(view, R.id.tvDescriptionCodeSmsResend) as AppCompatTextView?
                            if (tvDescriptionCodeSmsResend != null) {
                                missingId = R.id.tvInputCodeSmsHeader
                                if ((i1_2.l(view, R.id.tvInputCodeSmsHeader) as AppCompatTextView?) != null) {
                                    missingId = R.id.tvResetOtpTime
                                    if ((i1_2.l(view, R.id.tvResetOtpTime) as AppCompatTextView?) != null) {
                                        return ConfirmSmsBinding(
                                            root,
                                            btnCodeSmsResend,
                                            btnSmsSubmit,
                                            edtCodeSms,
                                            root,
                                            tilCodeSms,
                                            tvDescriptionCodeSmsResend
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
