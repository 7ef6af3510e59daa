/*
 * Screen where the user confirms a new phone number with an SMS code. The code is either typed or
 * filled in from the SMS retriever result. Submit and resend taps become throttled Rx streams that
 * hand work to the shared SettingAccountVM. That view model's LiveData results then drive the
 * countdown label, navigation and the completion dialog. Helper classes in this package read views
 * through getBinding, so the binding must exist when they run.
 */
package app.phone.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import app.extensions.findSixDigitCode
import app.extensions.hideKeyboardOfFragment
import app.extensions.setClickablePart
import app.extensions.startActivityFromFragment
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import jp.velmero.databinding.FragmentSettingPhoneConfirmCodeBinding
import jp.velmero.library.webview.WebViewActivity
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import profile.SettingAccountVM
import ui.contract.ToolbarCallbacks
import java.util.concurrent.TimeUnit

class PhoneConfirmCodeFragment
    : BaseSmsFragment<FragmentSettingPhoneConfirmCodeBinding, SettingAccountVM>(), ToolbarCallbacks {

    // Koin's sharedViewModel scopes this to the host activity, so its pending key, timers and
    // navigation state are shared with other fragments of that activity.
    override val viewModel: SettingAccountVM by sharedViewModel()

    // Public alias of the base binding, returned by getBinding for the helper classes.
    val viewBinding get() = binding

    override fun createBinding(inflater: LayoutInflater): FragmentSettingPhoneConfirmCodeBinding {
        return FragmentSettingPhoneConfirmCodeBinding.inflate(inflater)
    }

    override fun setupViews() {
        viewBinding.containerLayout.listenerKeyboard = this
        // Starts the retriever with the view model's pendingKey before any SMS arrives;
        // onActivityResult starts it again after each received message.
        startSmsRetriever(viewModel.pendingKey)
        viewBinding.edtCodeSms.requestFocus()
        isSmsCodeValid()
        viewBinding.containerLayout.setOnClickListener {
            hideKeyboardOfFragment()
        }
        // The error is hidden while the field is edited and recomputed only when focus leaves it.
        viewBinding.edtCodeSms.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewBinding.tilCodeSms.error = null
            } else {
                showSmsCodeLengthError()
            }
        }
        // Keyboard Done clicks the submit button, so it goes through the same throttled click
        // stream as a tap.
        viewBinding.edtCodeSms.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    viewBinding.btnSubmit.performClick()
                    true
                }
                else -> false
            }
        }
        launchJob(SmsCodeListenerSetup(this))
        viewBinding.tvResetOtpTime.text =
            resources.getString(R.string.text_description_code_sms_resend, "300")
    }

    override fun observeData() {
        viewModel.emailCountdown.observe(
            this, NotifyObserver {
                // A nonzero count such as 42 formats the resend text with "42" and deselects the
                // button; at 0 the resend label returns and the button is selected.
                if (it != 0L) {
                    viewBinding.btnCodeSmsResend.text = resources.getString(
                        R.string.text_description_code_sms_resend,
                        it.toString()
                    )
                    viewBinding.btnCodeSmsResend.isSelected = false
                } else {
                    viewBinding.btnCodeSmsResend.text =
                        resources.getString(R.string.button_resend_sms)
                    viewBinding.btnCodeSmsResend.isSelected = true
                }
            }
        )
        viewModel.emailPreVerifyResult.observe(
            this,
            NotifyObserver {
                viewModel.postChangePhoneNav(PhoneChangeStep.CONFIRM_PHONE_NUMBER)
            }
        )
        viewModel.passwordResult.observe(
            this, NotifyObserver {
                // Confirming this dialog runs PhoneNumberResetCallback, which navigates to MAIN
                // and clears the saved timer.
                showAlertDialog(
                    resources.getString(R.string.text_set_up),
                    resources.getString(R.string.text_phone_number_setup_is_complete),
                    PhoneNumberResetCallback(this@PhoneConfirmCodeFragment)
                )
            }
        )
        viewModel.apiErrors.observe(this, NotifyObserver { showApiError(it) })
        viewModel.smsResult.observe(
            this,
            NotifyObserver {
                // The key saved here is the same one PhoneNumberResetCallback later clears from
                // the timer repository.
                viewModel.startEmailTimer(0L)
                viewModel.saveKey("KEY_PHONE_NUMBER_SETTING")
            }
        )
    }

    override fun loadData() {
        // Clicks are throttled so that repeated taps within one second are ignored.
        launchJob {
            // ClickSubscriber gets SmsResendTimerCallback as its network-unavailable listener;
            // clicks that pass the throttle run SmsCodeSubmitClick on the main thread.
            Observable.create(
                ClickSubscriber(
                    viewBinding.btnSubmit,
                    SmsResendTimerCallback(this@PhoneConfirmCodeFragment),
                    0
                )
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Function1Consumer(SmsCodeSubmitClick(this@PhoneConfirmCodeFragment)))
        }
        launchJob {
            // Same pattern for resend, with SmsResendCallback as the listener; each accepted tap
            // calls startSendSmsFlow.
            Observable.create(
                ClickSubscriber(
                    viewBinding.btnCodeSmsResend,
                    SmsResendCallback(this@PhoneConfirmCodeFragment),
                    0
                )
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.startSendSmsFlow() }
        }
        // Only the text_here part is coloured and clickable; it opens WebViewActivity with the URL
        // and title under the extra-url and extra-title keys.
        viewBinding.tvDescriptionCodeSmsResend.setClickablePart(
            color = ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            ),
            clickablePart = getString(R.string.text_here),
            onClick = {
                val bundle = Bundle()
                bundle.putString("extra-url", getString(R.string.text_url_phone_reset_sms))
                bundle.putString(
                    "extra-title",
                    getString(R.string.text_url_phone_reset_sms_title)
                )
                startActivityFromFragment(WebViewActivity::class, bundle)
            }
        )
    }

    // Unlike isSmsCodeValid, this skips an empty field and leaves any earlier error. "123" sets
    // the message, and six or more characters set an empty error.
    fun showSmsCodeLengthError() {
        if (viewBinding.edtCodeSms.length() > 0) {
            val sms = viewBinding.edtCodeSms.text.toString()
            val errorMessage = if (sms.length < 6) {
                requireContext().getString(R.string.msg_error_less_than_six_number)
            } else {
                ""
            }
            viewBinding.tilCodeSms.error = errorMessage
        }
    }

    // Valid means at least six characters of any kind: "12345" gives false and "1234567" gives
    // true. This method checks neither digits nor an upper limit.
    fun isSmsCodeValid(): Boolean {
        val sms = viewBinding.edtCodeSms.text.toString()
        val errorMessage = if (sms.length < 6) {
            requireContext().getString(R.string.msg_error_less_than_six_number)
        } else {
            ""
        }
        return if (errorMessage != "") {
            false
        } else {
            true
        }
    }

    companion object {
        const val defaultCode: Int = 0

        fun getBinding(fragment: PhoneConfirmCodeFragment): FragmentSettingPhoneConfirmCodeBinding =
            fragment.viewBinding
    }

    override fun showLoading2() {
        // While loading, the focused field's error is cleared; hideLoading2 recomputes it
        // afterwards.
        if (viewBinding.edtCodeSms.hasFocus()) {
            viewBinding.tilCodeSms.error = null
        }
    }

    override fun hideLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            showSmsCodeLengthError()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only request code 100 with RESULT_OK and non-null data is handled; every result still
        // reaches super.
        if (requestCode == 100) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                // This extra holds the SMS Retriever message text. findSixDigitCode extracts the
                // code, and a message without one empties the field.
                val sms = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
                val code = sms?.findSixDigitCode()
                viewBinding.edtCodeSms.setText(code ?: "")
                startSmsRetriever(viewModel.pendingKey)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        setupSmsListener()
    }

    override fun onStop() {
        super.onStop()
        // Android's unregisterReceiver throws if the receiver is not registered, so this relies on
        // setupSmsListener in onStart having registered getSmsReceiver's receiver.
        context?.unregisterReceiver(getSmsReceiver())
    }
}
