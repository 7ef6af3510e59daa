/*
 * Runs the screen where the user types a code sent to confirm an e-mail address. The submit,
 * resend and info taps become throttled streams, which loadData sets up. Submit checks the code's
 * length and passes the trimmed code to the view model. The view model is shared with the
 * activity, and its countdownLive, navigationStateLive and retryEvent are observed in observeData.
 * Those drive the resend button, open the success dialog and reset the timer.
 */
package app.identify

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.DialogLauncher.Companion.showDialog
import app.extensions.enableView
import app.extensions.hideView
import app.extensions.setClickablePart
import app.campaign.birthday.EditorActionHandler
import app.card.ui.ClickDispatcher
import app.format.ClickSubscriber
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import app.ui.dialog.SwitchClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import og.ConfirmSmsForEmailBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

class ConfirmSmsForEmailFragment : BaseSmsFragment<ConfirmSmsForEmailBinding, IdentifyViewModel>(), ToolbarCallbacks {

    /**
     * Taken from the activity, so this instance and its live data are shared with the activity's
     * other screens and outlive this fragment's view.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    /**
     * The screen's binding, for the handlers of this screen. Valid only while the view exists.
     */
    val viewBinding: ConfirmSmsForEmailBinding
        get() = binding

    override fun onResume() {
        binding.tvDescriptionCodeSms.enableView()
        viewModel.apply {
            // Sent on every resume with ZERO and the e-mail registration text, before the base
            // class's onResume runs.
            postErrorResult(ZERO, resources.getString(R.string.text_email_address_registration))
        }

        super.onResume()
    }

    /**
     * Only while the code field has focus: loading clears its error, and when loading ends the
     * length check runs again, so a short code shows its error again.
     */
    override fun showLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            binding.tilCodeSms.error = null
        }
    }

    override fun hideLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            showSmsErrorIfNeeded()
        }
    }

    override fun createBinding(inflater: LayoutInflater): ConfirmSmsForEmailBinding =
        ConfirmSmsForEmailBinding.inflate(inflater)

    override fun loadData() {
        launchJob {
            // Each stream keeps only the first click in any 1000 ms window, so a double tap sends
            // one request; handlers run on the main thread because they touch views.
            Observable.create(
                ClickSubscriber(binding.btnSubmit, ContinueFlowCallback(this@ConfirmSmsForEmailFragment), 0)
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { doNext() }
        }
        launchJob {
            Observable.create(
                ClickSubscriber(binding.btnCodeSmsResend, DeleteFlowCallback(this@ConfirmSmsForEmailFragment), 0)
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { SendEmailClickHandler(this@ConfirmSmsForEmailFragment)(it) }
        }
        launchJob {
            Observable.create(ViewClickSubscriber(binding.viewUnoHeaderInformation))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showInfo() }
        }
    }

    override fun setupViews() {
        binding.apply {
            layoutRoot.listenerKeyboard = this@ConfirmSmsForEmailFragment
            viewUnoHeaderInformation.hideView()
            btnCodeSmsResend.isSelected = false

            tvDescriptionCodeSms.setClickablePart(
                ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                resources.getString(R.string.text_here),
                ResetSmsWebViewOpener(this@ConfirmSmsForEmailFragment)
            )

            layoutRoot.setOnClickListener(SwitchClickListener(this@ConfirmSmsForEmailFragment, 7))
            // The hint is hidden while the field has focus and comes back on leaving only if
            // nothing was typed.
            edtCodeSms.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    edtCodeSms.hint = ""
                } else {
                    if (edtCodeSms.text.toString().isEmpty()) {
                        edtCodeSms.hint = resources.getString(R.string.hint_code_input)
                    }
                }
            }
            // Done, next, search or Enter ends the input: the code is checked and the keyboard
            // hidden.
            edtCodeSms.setOnEditorActionListener(EditorActionHandler(this@ConfirmSmsForEmailFragment, 1))
            // Tapping the focused field clears its error.
            edtCodeSms.setOnClickListener(ClickDispatcher(this@ConfirmSmsForEmailFragment, 7))
            launchJob(SmsCodeValidationInit(this@ConfirmSmsForEmailFragment))
        }
    }

    /**
     * Sends only a code of at least six characters, trimmed; otherwise the length error is shown
     * instead.
     */
    private fun doNext() {
        if (isSmsValid()) {
            viewModel.launchJob(EmailVerifyAction(viewModel, binding.edtCodeSms.text.toString().trim()))
        } else {
            showSmsErrorIfNeeded()
        }
    }

    /**
     * An empty field is left alone, keeping any earlier error. For example, "12345" shows the
     * less-than-six message, while "123456" sets the error to an empty string rather than null.
     */
    fun showSmsErrorIfNeeded() {
        if (binding.edtCodeSms.length() > ZERO) {
            binding.apply {
                tilCodeSms.error = when {
                    edtCodeSms.text.toString().length < 6 ->
                        requireContext().getString(R.string.msg_error_less_than_six_number)
                    else -> ""
                }
            }
        }
    }

    /**
     * Builds the same message as showSmsErrorIfNeeded and compares it with the empty string, so it
     * is true only when the text has six or more characters; unlike that method, an empty field
     * counts as invalid.
     */
    fun isSmsValid(): Boolean {
        binding.apply {
            return when {
                edtCodeSms.text.toString().length < 6 ->
                    requireContext().getString(R.string.msg_error_less_than_six_number)
                else -> ""
            } == ""
        }
    }

    /**
     * Shows the UNO information popup, as the campaign e-mail code screen does.
     */
    private fun showInfo() {
        showInfoDialogWithImage(
                resources.getString(R.string.text_title_information_icon_uno),
                R.drawable.img_information_pass_sms_register,
                resources.getString(R.string.text_description_information_uno),
                NoOpCallback()
        )
    }

    override fun observeData() {
        viewModel.apply {
            countdownLive.observe(this@ConfirmSmsForEmailFragment, Observer { second ->
                updateCountdown(second)
            })
            // The dialog opens only on true; false is ignored.
            navigationStateLive.observe(this@ConfirmSmsForEmailFragment, Observer { isSuccess ->
                if (isSuccess) {
                    showDialog(
                            launcher = this@ConfirmSmsForEmailFragment,
                            title = resources.getString(R.string.text_set_up),
                            message = resources.getString(R.string.text_content_setting_mail_success),
                            positiveText = resources.getString(R.string.button_confirmation),
                            onPositive = EmailCountdownFinishedCallback(this@ConfirmSmsForEmailFragment, this)
                    )
                }
            })

            // Resets the countdown to 0 and removes the saved start time kept under the e-mail
            // countdown key.
            retryEvent.observe(this@ConfirmSmsForEmailFragment, Observer {
                startCountdown(0L)
                timerCountdownRepository.clearTime("KEY_TIME_EMAIL_START_COUNT_DOWN")
            })
        }
    }

    /**
     * A value of 0 switches the button to "resend e-mail" and selects it. Any other value is
     * formatted into the countdown text and leaves the button unselected; for example, 42 shows
     * "42", and a null shows "null".
     */
    private fun updateCountdown(second: Long?) {
        binding.apply {
            if (second == 0L) {
                btnCodeSmsResend.text = resources.getString(R.string.button_resend_email)
                btnCodeSmsResend.isSelected = true
            } else {
                btnCodeSmsResend.text = resources.getString(
                        R.string.text_description_code_sms_resend,
                        second.toString()
                )
                btnCodeSmsResend.isSelected = false
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
