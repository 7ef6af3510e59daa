/*
 * Runs the screen where the user types or receives the six-digit password-reset code, using a view
 * model scoped to the activity. setupViews, observeData and loadData wire the field listeners,
 * LiveData observers and two RxJava click streams. Helper classes in this package call back into
 * this fragment's public members and view model. An SMS delivered through the SMS Retriever
 * arrives in onActivityResult, and its code is copied into the field. The SMS receiver is
 * registered in onStart and unregistered in onStop, so those two calls must stay paired.
 */
package app.inputphone

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.auth.resetpassword.ResetPasswordViewModel
import app.card.ui.ClickDispatcher
import app.extensions.enableView
import app.extensions.findSixDigitCode
import app.extensions.setClickablePart
import app.format.ClickSubscriber
import app.registration.FocusChangeHandler
import app.sms2.BaseSmsFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.databinding.ConfirmCodeSmsBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import jp.velmero.R
import navigation.flow.PasswordStep
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.contract.ToolbarCallbacks

class ConfirmCodeSmsFragment : BaseSmsFragment<ConfirmCodeSmsBinding, ResetPasswordViewModel>(),
    ToolbarCallbacks {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Scoped to the activity through ownerProducer, so fragments of the same activity share this
     * instance and its data outlives this fragment.
     */
    override val viewModel: ResetPasswordViewModel by viewModel(
        ownerProducer = { requireActivity() }
    )

    override fun createBinding(inflater: LayoutInflater) = ConfirmCodeSmsBinding.inflate(inflater)

    /**
     * Returns true only when the field holds at least six characters, e.g. "12345" gives false and
     * "123456" true; the field's error is left untouched.
     */
    fun isCodeValid(): Boolean {
        val codeText = binding.edtCodeSms.text.toString()
        val errorText = if (codeText.length < 6) {
            requireContext().getString(R.string.msg_error_less_than_six_number)
        } else {
            ""
        }
        return errorText == ""
    }

    override fun setupViews() {
        binding.layout.listenerKeyboard = this

        // Starts listening for the code SMS for the target held in the view model.
        startSmsRetriever(viewModel.pendingTarget)

        binding.tvDescriptionCodeSmsResend.let {
            val fullText = resources.getString(R.string.text_here)
            // Only the text_here string becomes a tappable span in the primary colour; tapping it
            // runs PhoneResetLauncher.
            it.setClickablePart(
                color = ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                clickablePart = fullText,
                onClick = PhoneResetLauncher(this)
            )
        }

        binding.edtCodeSms.requestFocus()
        binding.layout.setOnClickListener(ClickDispatcher(this, 2))
        binding.edtCodeSms.setOnFocusChangeListener(FocusChangeHandler(this, 1))
        binding.edtCodeSms.setOnEditorActionListener(EditorActionHandler(this, 0))
        launchJob(SmsCodeWatcher(this))
    }

    override fun observeData() {
        viewModel.countdownSeconds.observe(this) { timeLeft ->
            if (timeLeft == 0L) {
                binding.btnCodeSmsResend.text = resources.getString(R.string.button_resend_sms)
                binding.btnCodeSmsResend.isSelected = true
            } else {
                binding.btnCodeSmsResend.text =
                    resources.getString(R.string.text_description_code_sms_resend, timeLeft.toString())
                binding.btnCodeSmsResend.isSelected = false
            }
        }

        viewModel.resendResult.observe(this) {
            // Clears the countdown stored under the key that SubmitCodeClickHandler also reads,
            // then moves on to CONFIRM_PASSWORD.
            viewModel.countdownRepository.clearTime("KEY_COUNT_DOWN_CHANGE_PASSWORD")
            viewModel.setNavigation(PasswordStep.CONFIRM_PASSWORD)
        }

        viewModel.apiErrors.observe(this) {
            showApiError(it)
        }
    }

    override fun loadData() {
        // Clicks are throttled to one per second
        launchJob {
            // throttleFirst lets through the first click of each one-second window: taps at 0, 300
            // and 1200 ms pass at 0 and 1200. Results come back on the main thread because the
            // handler reads views.
            Observable.create<View>(ClickSubscriber(binding.btnSubmit, SmsRetryListener(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<View>(ResendCodeClickHandler(this)))
        }

        launchJob {
            // The resend button uses the same throttling, and its clicks go to
            // SendSmsClickListener.
            Observable.create<View>(ClickSubscriber(binding.btnCodeSmsResend, CountdownFinishListener(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<View>(SendSmsClickListener(this)))
        }
    }

    fun validateCode() {
        // An empty field is left without an error; a shorter code gets the six-digit message, and
        // a long enough one has its error replaced by an empty string.
        if (binding.edtCodeSms.text.toString().isNotEmpty()) {
            val codeText = binding.edtCodeSms.text.toString()
            val errorMsg = if (codeText.length < 6) {
                requireContext().getString(R.string.msg_error_less_than_six_number)
            } else {
                ""
            }

            binding.tilCodeSms.error = errorMsg
        }
    }

    override fun showLoading2() {
        // While the code field has focus, its error is cleared as loading starts.
        if (binding.edtCodeSms.hasFocus()) {
            binding.tilCodeSms.error = null
        }
    }

    override fun hideLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            // After loading, a focused, non-empty field is checked again.
            if (binding.edtCodeSms.text.toString().isNotEmpty()) {
                validateCode()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request code 100 is handled; the code found by
        // findSixDigitCode, or empty text when none is found, replaces the field's content.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            data?.let {
                binding.edtCodeSms.setText(
                    it.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                        ?.findSixDigitCode()
                        ?: ""
                )
                // Listening restarts for the same target after each handled message.
                startSmsRetriever(viewModel.pendingTarget)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The view model belongs to the activity, so its disposables are cleared here when this
        // fragment is destroyed.
        viewModel.disposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        binding.tvDescriptionCodeSmsResend.enableView()
        // Posts an error result of 0 with no data each time the screen resumes.
        viewModel.postErrorResult(0, null)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The receiver set up here is unregistered in onStop.
        setupSmsListener()
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the receiver from getSmsReceiver, matching setupSmsListener in onStart.
        context?.unregisterReceiver(getSmsReceiver())
    }
}
