/*
 * Drives a code-entry screen from the shared view model. The countdown sets the resend button's
 * label and selection. A successful email update opens a confirmation dialog. Contact events
 * restart the countdown and save its time, and API errors go to CardInfoObserver. setupViews wires
 * the field and header listeners, and loadData attaches the throttled click streams. Code-length
 * errors appear only for a non-empty field, and they are cleared and checked again around loading
 * while the field has focus.
 */
package app.campaign.birthday

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.dorvotor.DorvoTorViewModel
import app.databinding.FragmentDorvoTorConfirmSmsEmailBinding
import app.dialog.DialogLauncher
import app.extensions.enableView
import app.extensions.hideView
import app.extensions.setClickablePart
import app.format.ClickSubscriber
import app.format.ViewClickSubscriber
import app.card.ui.ClickDispatcher
import app.changephone.FocusChangeListener
import app.sms2.BaseSmsFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

/**
 * Code-confirmation screen. Its state (countdown, email events, API errors) lives in
 * DorvoTorViewModel, which is scoped to the activity.
 */
class ConfirmCodeSmsFragment :
    BaseSmsFragment<FragmentDorvoTorConfirmSmsEmailBinding, DorvoTorViewModel>(),
    ToolbarCallbacks {
    companion object {
        /**
         * Countdown value at which resending is offered. It is compared as a Long against each
         * countdownLiveData value.
         */
        private const val DEFAULT_FLAG = 0
    }

    /**
     * This is the same instance that observeData passes to SettingsDialogCallback, so the dialog
     * resets state that these observers read.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    /**
     * The screen's binding, for the click and text handlers of this screen.
     */
    val viewBinding: FragmentDorvoTorConfirmSmsEmailBinding get() = binding

    override fun createBinding(inflater: LayoutInflater) =
        FragmentDorvoTorConfirmSmsEmailBinding.inflate(inflater)

    /**
     * Every observer uses this fragment as its lifecycle owner.
     */
    override fun observeData() {
        with(viewModel) {
            countdownLiveData.observe(this@ConfirmCodeSmsFragment) {
                // At zero the button reads as a resend action and is selected. Any other value,
                // for example 42, is formatted into the countdown text as "42", and the button
                // stays unselected.
                if (it == DEFAULT_FLAG.toLong()) {
                    binding.btnCodeSmsResend.text =
                        resources.getString(R.string.button_resend_email)
                    binding.btnCodeSmsResend.isSelected = true
                } else {
                    binding.btnCodeSmsResend.text =
                        resources.getString(
                            R.string.text_description_code_sms_resend,
                            it.toString(),
                        )
                    binding.btnCodeSmsResend.isSelected = false
                }
            }

            // Only a true event opens the dialog. The false value that SettingsDialogCallback
            // posts after confirming is ignored.
            emailUpdatedEvents.observe(this@ConfirmCodeSmsFragment) { success ->
                if (success) {
                    DialogLauncher
                        .showDialog(
                            launcher = this@ConfirmCodeSmsFragment,
                            title = resources.getString(R.string.text_set_up),
                            message =
                                resources
                                    .getString(
                                        R.string.text_content_setting_mail_success,
                                    ),
                            positiveText =
                                resources.getString(R.string.button_confirmation),
                            onPositive =
                                SettingsDialogCallback(
                                    this@ConfirmCodeSmsFragment,
                                    this,
                                ),
                        )
                }
            }

            // Each contact event restarts the countdown from 0L and stores the time under the key
            // that SettingsDialogCallback later clears.
            contactEvents.observe(this@ConfirmCodeSmsFragment) {
                viewModel.startCountdown(0L)
                viewModel.timerCountdownRepository.saveTime(
                    "KEY_TIME_CAMPAIGN_7BK_EMAIL",
                )
            }

            apiErrors.observe(
                this@ConfirmCodeSmsFragment,
                CardInfoObserver(
                    this@ConfirmCodeSmsFragment,
                    0,
                ),
            )
        }
    }

    override fun setupViews() {
        binding.layoutHeader.listenerKeyboard = this

        binding.viewUnoHeaderInformation.hideView()
        // The resend button stays unselected until countdownLiveData reports zero.
        binding.btnCodeSmsResend.isSelected = false

        // Only the text_here portion of the description is clickable. It is tinted colorPrimary,
        // and taps on it are handled by OpenResetHelpAction.
        binding.tvDescriptionCodeSms.setClickablePart(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            resources.getString(R.string.text_here),
            OpenResetHelpAction(this),
        )

        binding.layoutHeader.setOnClickListener(
            ClickDispatcher(this, 6),
        )

        binding.edtCodeSms.onFocusChangeListener =
            FocusChangeListener(this, 3)

        binding.edtCodeSms.setOnEditorActionListener(
            EditorActionHandler(this, 0),
        )

        binding.edtCodeSms.setOnClickListener(
            ClickDispatcher(this, 5),
        )

        launchJob(SmsCodeFieldBinder(this))
    }

    // Each click stream is throttled to one event per second and delivered on the main thread.
    private fun setupClicks() {
        launchJob {
            Observable
                .create(ClickSubscriber(binding.btnSubmit, CityConfirmCallback(this), 0))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitClickHandler(this))
        }

        launchJob {
            Observable
                .create(ClickSubscriber(binding.btnCodeSmsResend, CityInputCallback(this), 0))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailSendClick(this))
        }

        launchJob {
            Observable
                .create(ViewClickSubscriber(binding.viewUnoHeaderInformation))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailInfoClick(this))
        }
    }

    /**
     * The click streams are attached here rather than in setupViews.
     */
    override fun loadData() {
        setupClicks()
    }

    fun showSmsCodeError() {
        // An empty field gets no check and keeps any existing error. For example, "123" gets the
        // under-six error, while "123456" sets the error to an empty string.
        if (binding.edtCodeSms.text.toString().length > 0) {
            val sms = binding.edtCodeSms.text.toString()
            val context = requireContext()
            binding.tilCodeSms.error =
                if (sms.length < 6) {
                    context.getString(
                        R.string.msg_error_less_than_six_number,
                    )
                } else {
                    ""
                }
        }
    }

    // An empty error message means the code has at least six digits.
    internal fun isSmsCodeValid(): Boolean {
        // Unlike showSmsCodeError, an empty field is checked here too and gives false.
        val sms = binding.edtCodeSms.text.toString()
        val context = requireContext()
        val msgPopupError =
            if (sms.length < 6) {
                context.getString(
                    R.string.msg_error_less_than_six_number,
                )
            } else {
                ""
            }
        return msgPopupError == ""
    }

    override fun showLoading2() {
        // While loading, a focused field's error is cleared, and hideLoading2 runs the length
        // check again afterwards.
        if (binding.edtCodeSms.hasFocus()) {
            binding.tilCodeSms.error = null
        }
    }

    override fun hideLoading2() {
        if (binding.edtCodeSms.hasFocus()) {
            showSmsCodeError()
        }
    }

    override fun onResume() {
        // Each resume re-enables the description and posts the registration text through
        // postErrorResult again.
        binding.tvDescriptionCodeSms.enableView()
        viewModel.postErrorResult(
            DEFAULT_FLAG,
            resources.getString(R.string.text_email_address_registration),
        )
        super.onResume()
    }
}
