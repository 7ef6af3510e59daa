/*
 * Runs the SMS code step of the phone change flow against a view model shared with the host
 * activity. createBinding builds the binding only after every required view id is found.
 * setupViews wires the input handlers and starts the SMS retriever, observeData maps countdown,
 * result and error updates onto the views, and loadData subscribes throttled submit and resend
 * clicks. A code arriving through onActivityResult fills the input, isCodeValid gates submission,
 * and a confirmation result clears the countdown and advances the step. The SMS listener is set up
 * in onStart and its receiver is unregistered in onStop.
 */
package app.changephone

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout
import app.sms2.BaseSmsFragment
import app.ui.MiscUtils
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.extensions.enableView
import app.extensions.findSixDigitCode
import app.extensions.setClickablePart
import app.card.ui.ViewClickListener
import app.api.ApiResponse
import app.data.repository.Function1Consumer
import app.databinding.ConfirmCodeBinding
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import androidx.datastore.preferences.protobuf.i1_2

/**
 * Screen where the user enters the 6-digit code sent via SMS to confirm
 * a phone number change.
 *
 * - Fills in the code from the SMS message returned to [onActivityResult].
 * - On submit, dispatches [ConfirmCodeRequest] with the entered code.
 */
class ConfirmCodeFragment : BaseSmsFragment<ConfirmCodeBinding, ChangePhoneViewModel>(), ToolbarCallbacks {

    companion object {
        /**
         * A text length above this value counts as non-empty input in showCodeError and
         * hideLoading2.
         */
        const val INITIAL_VALUE = 0

        /**
         * Casts the base binding, so it throws ClassCastException if binding holds another binding
         * type.
         */
        fun ConfirmCodeFragment.getBinding(): ConfirmCodeBinding = binding as ConfirmCodeBinding

        /**
         * Validates the code in the input field.
         *
         * @return `true` if the code has at least 6 characters
         */
        fun ConfirmCodeFragment.isCodeValid(): Boolean {
            // Accepts only six or more characters, e.g. "12345" gives the error message and false,
            // while "123456" gives an empty error and true.
            val tel = getBinding().edtCodeSms.text.toString()
            val error = when {
                tel.length < 6 -> requireContext().getString(
                    R.string.msg_error_less_than_six_number
                )

                else -> ""
            }
            return error == ""
        }
    }

    /**
     * Scoped to the host activity, so fragments in that activity that request it share one
     * instance, including its changePhoneModel.
     */
    override val viewModel: ChangePhoneViewModel by activityViewModel()

    val viewBinding get() = binding

    override fun createBinding(inflater: LayoutInflater): ConfirmCodeBinding {
        // Inflated without a parent; the root is later cast to CustomRelativeLayout and used for
        // both root slots of the binding.
        val view = inflater.inflate(
            R.layout.fragment_confirm_code_change_phone_number, null, false
        )
        // Id of the view that is checked last, reported if it is missing
        var missingId = R.id.btnCodeSmsResend
        // Checks run in a fixed order and stop at the first null result; missingId is advanced
        // before each check, so the exception below names the first id that yielded null.
        val btnCodeSmsResend = i1_2.l(view, R.id.btnCodeSmsResend) as AppCompatTextView?
        if (btnCodeSmsResend != null) {
            missingId = R.id.btnSubmit
            val btnSubmit = i1_2.l(view, R.id.btnSubmit) as AppCompatTextView?
            if (btnSubmit != null) {
                missingId = R.id.edtCodeSms
                val edtCodeSms = i1_2.l(view, R.id.edtCodeSms) as TextInputEditText?
                if (edtCodeSms != null) {
                    val layoutRoot = view as CustomRelativeLayout
                    missingId = R.id.tilCodeSms
                    val tilCodeSms = i1_2.l(view, R.id.tilCodeSms) as TextInputLayout?
                    if (tilCodeSms != null) {
                        missingId = R.id.tvDescriptionCodeSms
                        // tvDescriptionCodeSms, tvInputCodeSmsHeader and tvResetOtpTime are only
                        // checked for presence and are not passed to the binding.
                        if (i1_2.l(view, R.id.tvDescriptionCodeSms) as AppCompatTextView? != null) {
                            missingId = R.id.tvDescriptionCodeSmsResend
                            val tvDescriptionCodeSmsResend =
                                i1_2.l(view, R.id.tvDescriptionCodeSmsResend) as AppCompatTextView?
                            if (tvDescriptionCodeSmsResend != null) {
                                missingId = R.id.tvInputCodeSmsHeader
                                if (i1_2.l(view, R.id.tvInputCodeSmsHeader) as AppCompatTextView? != null) {
                                    missingId = R.id.tvResetOtpTime
                                    if (i1_2.l(view, R.id.tvResetOtpTime) as AppCompatTextView? != null) {
                                        // layoutRoot fills both the root and the layoutRoot
                                        // parameters.
                                        return ConfirmCodeBinding(
                                            layoutRoot,
                                            btnCodeSmsResend,
                                            btnSubmit,
                                            edtCodeSms,
                                            layoutRoot,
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
        // Reached only when a check failed; getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun setupViews() {
        // The fragment itself receives keyboard events from the root layout.
        getBinding().layoutRoot.listenerKeyboard = this
        // Listens for the SMS with the view model's smsConfig; onActivityResult restarts it after
        // each handled message.
        startSmsRetriever(viewModel.smsConfig)
        getBinding().tvDescriptionCodeSmsResend.setClickablePart(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            resources.getString(R.string.text_here),
            SmsHelpLinkAction(this)
        )
        getBinding().edtCodeSms.requestFocus()
        getBinding().layoutRoot.setOnClickListener(
            ViewClickListener(this, 2)
        )
        getBinding().edtCodeSms.onFocusChangeListener =
            FocusChangeHandler(this, 0)
        getBinding().edtCodeSms.setOnEditorActionListener(
            EditorActionHandler(this, 0)
        )
        launchJob(CodeInputBinder(this))
    }

    override fun observeData() {
        viewModel.countDownTime.observe(this@ConfirmCodeFragment, NotifyObserver<Long?> { time ->
            if (time == null || time != 0L) {
                getBinding().btnCodeSmsResend.text =
                    resources.getString(R.string.text_description_code_sms_resend, time.toString())
                getBinding().btnCodeSmsResend.isSelected = false
            } else {
                getBinding().btnCodeSmsResend.text = resources.getString(R.string.button_resend_sms)
                getBinding().btnCodeSmsResend.isSelected = true
            }
        })
        viewModel.confirmCodeResult.observe(this@ConfirmCodeFragment, NotifyObserver<ApiResponse<Any>> {
            // Any emitted result is treated as success: the payload is not read, the countdown
            // stored under this key is cleared and the shared view model moves to
            // CONFIRM_PHONE_NUMBER.
            viewModel.countDownTimers.clearTime("KEY_CHANGE_PHONE_NUMBER_COUNT_DOWN")
            viewModel.setStep(PhoneChangeStep.CONFIRM_PHONE_NUMBER)
        })
        viewModel.error.observe(this@ConfirmCodeFragment, NotifyObserver<Throwable> { error ->
            showApiError(error)
        })
    }

    override fun loadData() {
        launchJob {
            // ConfirmCodeCallback is the network-unavailable listener for this source and calls
            // refresh on the fragment.
            val clickSource = ClickSubscriber(
                getBinding().btnSubmit,
                ConfirmCodeCallback(this), 0
            )
            // throttleFirst keeps the first click of each 1000 ms window, e.g. clicks at 0, 400
            // and 1200 ms let through 0 and 1200; the handler runs on the main thread and errors
            // go to RxJava's missing-error handler.
            Observable.create(clickSource)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Function1Consumer(1, SubmitCodeClick(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
        launchJob {
            val clickSource = ClickSubscriber(
                getBinding().btnCodeSmsResend,
                ResendCallbackHandler(this), 0
            )
            // Resend clicks get the same throttling and reach SendSmsClickHandler through
            // Function1Consumer.
            Observable.create(clickSource)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Function1Consumer(3, SendSmsClickHandler(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
    }

    /**
     * Sets the length error on a non-empty code input; an empty message
     * clears the error.
     */
    fun showCodeError() {
        // Empty input is left untouched, so an empty field never gets the length error from here.
        if (MiscUtils.getTextLength(getBinding().edtCodeSms) > INITIAL_VALUE) {
            val tel = getBinding().edtCodeSms.text.toString()
            val error = when {
                tel.length < 6 -> requireContext().getString(
                    R.string.msg_error_less_than_six_number
                )

                else -> ""
            }
            getBinding().tilCodeSms.error = error
        }
    }

    override fun showLoading2() {
        if (getBinding().edtCodeSms.hasFocus()) {
            // While the code input has focus, any shown error is removed.
            getBinding().tilCodeSms.error = null
        }
    }

    override fun hideLoading2() {
        if (getBinding().edtCodeSms.hasFocus()) {
            // Re-validates only a focused, non-empty input, e.g. "123" shows the length message
            // and "123456" sets an empty error.
            if (MiscUtils.getTextLength(getBinding().edtCodeSms) > INITIAL_VALUE) {
                showCodeError()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK and an intent is handled; every result still
        // reaches super below.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // When the extra is missing or findSixDigitCode finds nothing, the field is set to an
            // empty string, wiping earlier input.
            val code = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                ?.findSixDigitCode()
            getBinding().edtCodeSms?.setText(code ?: "")
            // Restarting the retriever lets a later SMS also be captured.
            startSmsRetriever(viewModel.smsConfig)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // The clickable help text is enabled again on each resume.
        getBinding().tvDescriptionCodeSmsResend.enableView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop: the listener is set up on each start and the receiver from
        // getSmsReceiver is unregistered on each stop.
        setupSmsListener()
    }

    override fun onStop() {
        super.onStop()
        // With no attached context the safe call skips the unregister.
        context?.unregisterReceiver(getSmsReceiver())
    }
}
