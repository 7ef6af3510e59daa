package app.campaign.birthday

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.dorvotor.DorvoTorViewModel
import app.click.EditClickDispatcher
import app.common.SimpleClickSource
import app.common.ViewClickSource
import app.databinding.FragmentDorvoTorConfirmSmsEmailBinding
import app.dialog.DialogLauncher
import app.extensions.enableView
import app.extensions.hideView
import app.extensions.setClickablePart
import app.focus.FocusDispatcher
import app.card.ui.ClickDispatcher
import app.sms2.BaseSmsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

/**
 * Code-confirmation screen. Its state (countdown, email events, API errors) lives in
 * DorvoTorViewModel, which is scoped to the activity.
 */
class ConfirmCodeSmsFragment :
    BaseSmsFragment(),
    ToolbarCallbacks {
    companion object {
        private const val DEFAULT_FLAG = 0
    }

    /**
     * Activity-scoped, so the countdown and events outlive this fragment and are shared with other
     * screens of the flow.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    /**
     * The cast holds only while the base binding is the one built by inflateBinding.
     */
    internal val binding get() = baseViewBinding as FragmentDorvoTorConfirmSmsEmailBinding

    override fun inflateBinding(inflater: LayoutInflater) =
        FragmentDorvoTorConfirmSmsEmailBinding.inflate(inflater)

    override fun observeViewModel() {
        with(viewModel) {
            countdownLiveData.observe(this@ConfirmCodeSmsFragment) {
                // At zero the resend button shows its resend label and is selected. Any other
                // value, e.g. 30, is shown in the countdown text with the button deselected.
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

            emailUpdatedEvents.observe(this@ConfirmCodeSmsFragment) { success ->
                if (success) {
                    DialogLauncher
                        .DialogDefaults
                        .messageDefaults(
                            activity = this@ConfirmCodeSmsFragment,
                            title = resources.getString(R.string.text_set_up),
                            content =
                                resources
                                    .getString(
                                        R.string.text_content_setting_mail_success,
                                    ),
                            confirm =
                                resources.getString(R.string.button_confirmation),
                            factoryCallback =
                                SettingsDialogCallback(
                                    this@ConfirmCodeSmsFragment,
                                    this,
                                ),
                        )
                }
            }

            contactEvents.observe(this@ConfirmCodeSmsFragment) {
                // Restarts the countdown and stores the timer under the same key that
                // SettingsDialogCallback deletes; the two strings must stay equal.
                viewModel.startCountdown(0L)
                viewModel.savePartnerTimer(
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
        binding.layoutHeader.setListenerKeyboard(this)

        // Hidden here, but its click stream is still subscribed in setupClicks.
        binding.viewUnoHeaderInformation.hideView()
        // The resend button starts deselected until the countdown reports zero.
        binding.btnCodeSmsResend.isSelected = false

        binding.tvDescriptionCodeSms.setClickablePart(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            resources.getString(R.string.text_here),
            OpenResetHelpAction(this),
        )

        binding.layoutHeader.setOnClickListener(
            ClickDispatcher(this, 6),
        )

        binding.edtCodeSms.onFocusChangeListener =
            FocusDispatcher(this, 3)

        binding.edtCodeSms.setOnEditorActionListener(
            SmsSendCallback(this, 0),
        )

        binding.edtCodeSms.setOnClickListener(
            EditClickDispatcher(this, 5),
        )

        launchJob(FormBinder(this))
    }

    // Each click stream is throttled to one event per second and delivered on the main thread.
    private fun setupClicks() {
        launchJob {
            Observable
                .create(ViewClickSource(binding.btnSubmit, SubmitClickCondition(this), 0))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitClickHandler(this))
        }

        launchJob {
            Observable
                .create(ViewClickSource(binding.btnCodeSmsResend, ResendClickCondition(this), 0))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailSendClick(this))
        }

        launchJob {
            Observable
                .create(SimpleClickSource(binding.viewUnoHeaderInformation))
                .throttleFirst(
                    1000L,
                    TimeUnit.MILLISECONDS,
                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmailInfoClick(this))
        }
    }

    override fun setupButtons() {
        setupClicks()
    }

    fun showSmsCodeError() {
        // An empty field leaves any existing error as it is. One to five characters shows the
        // error, and six or more clears it to an empty message.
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
        // Only the length is checked: "12345" and an empty field fail, "123456" passes.
        return msgPopupError == ""
    }

    override fun clearErrorIfFocused() {
        // Both error hooks act only while the code field has focus, so errors never change for an
        // unfocused field.
        if (binding.edtCodeSms.hasFocus()) {
            binding.tilCodeSms.error = null
        }
    }

    override fun showErrorIfFocused() {
        if (binding.edtCodeSms.hasFocus()) {
            showSmsCodeError()
        }
    }

    override fun onResume() {
        // View state and title are set before super.onResume runs.
        binding.tvDescriptionCodeSms.enableView()
        viewModel.updateTitle(
            DEFAULT_FLAG,
            resources.getString(R.string.text_email_address_registration),
        )
        super.onResume()
    }
}
