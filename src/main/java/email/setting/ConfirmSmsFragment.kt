/*
 * Runs the SMS code confirmation step of the email settings flow. setupViews fills the labels and
 * attaches the input listeners, observeData reacts to the activity-scoped SettingAccountVM, and
 * loadData turns clicks on subtitleText and titleText into throttled Rx streams. Those streams
 * feed SubmitClickHandler and ResendClickHandler. The countdown observer links the two: a resend
 * click is accepted only after the observer marks titleText selected at zero. Field errors follow
 * the loading state while the field has focus; showLoading2 clears them and hideLoading2 rebuilds
 * them.
 */
package email.setting

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout
import app.sms2.BaseSmsFragment
import app.ui.binding.DetailFormLayoutBinding
import app.card.ui.ClickDispatcher
import app.registration.FocusChangeHandler
import app.registration.EditorActionListener
import app.listeners.ActionClickListener
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.ads.ConsumerAdapter
import app.extensions.enableView
import app.extensions.setClickablePart
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import ui.contract.ToolbarCallbacks

class ConfirmSmsFragment : BaseSmsFragment<DetailFormLayoutBinding, SettingAccountVM>(), ToolbarCallbacks {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Koin's activityViewModel returns the activity's instance, so the email, countdown and
     * results are shared with other fragments of the same activity.
     */
    override val viewModel by activityViewModel<SettingAccountVM>()


    override fun setupViews() {
        binding.inputContainer.listenerKeyboard = this

        binding.thirdLabel.text = getString(R.string.text_confirm_code_sms)
        binding.firstLabel.text = getString(R.string.text_description_time_refresh_confirm_code_sms)
        binding.secondLabel.text = getString(R.string.text_click_here_if_you_do_not_receive_an_email)
        binding.titleText.text = getString(R.string.button_resend_email)

        // Only the text_here substring of secondLabel becomes clickable, drawn in the primary
        // color, and a click on it runs OpenResetGuideAction.
        binding.secondLabel.setClickablePart(
            ContextCompat.getColor(
                requireContext(), R.color.colorPrimary
            ),
            resources.getString(R.string.text_here),
            OpenResetGuideAction(this)
        )

        binding.inputContainer.setOnClickListener(ClickDispatcher(this, 12))

        binding.inputField.onFocusChangeListener = FocusChangeHandler(this, 4)
        binding.inputField.setOnClickListener(ActionClickListener(this, 7))
        binding.inputField.setOnEditorActionListener(EditorActionListener(this, 3))

        launchJob(SmsListenerSetup(this))


    }


    /**
     * Gives the handler classes in this package access to the views; for example,
     * SubmitClickHandler reads inputField and ResendClickHandler reads titleText.
     */
    val viewBinding: DetailFormLayoutBinding
        get() = binding

    /**
     * Accepts any text of six or more characters and rejects shorter text, with no check that the
     * characters are digits; for example, "12345" fails and "12345a" passes. Only the length
     * decides the result, and the message string is discarded.
     */
    fun isSmsValid(): Boolean {
        val codeSms = binding.inputField.text.toString()
        val context = requireContext()

        val errorMsgForSmsConfirm = when {
            codeSms.length < 6 -> {
                context.getString(R.string.msg_error_less_than_six_number)
            }
            else -> {
                ""
            }
        }
        return errorMsgForSmsConfirm == ""
    }

    override fun observeData() {
        viewModel.apply {
            // On a successful email result, shows the setting-complete message dialog, and
            // SettingChangeCallback handles its button.
            emailResult.observe(this@ConfirmSmsFragment, NotifyObserver{
                showMessageDialog(
                    resources.getString(
                        R.string.text_set_up
                    ),
                    resources.getString(
                        R.string.text_content_setting_mail_success
                    ),
                    resources.getString(
                        R.string.button_confirmation
                    ),
                    SettingChangeCallback(this@ConfirmSmsFragment)
                )
            })

            // At zero, the label goes back to the resend text and becomes selected, which
            // ResendClickHandler requires before it opens its dialog. Any other value, such as 42,
            // is formatted into the waiting text and leaves the label unselected, so resend clicks
            // are ignored.
            smsCountdown.observe(this@ConfirmSmsFragment, NotifyObserver{
                val second = it

                if (second == 0.toLong()) {
                    binding.titleText.text = resources.getString(R.string.button_resend_email)
                    binding.titleText.isSelected = true
                } else {
                    binding.titleText.text = resources.getString(
                        R.string.text_description_code_sms_resend, second.toString()
                    )
                    binding.titleText.isSelected = false
                }
            })

            // API errors and save results are passed through NotifyObserver to ErrorHandler and
            // EmailChangeHandler, the same handlers that the confirmation dialog's request uses.
            apiErrors.observe(this@ConfirmSmsFragment, NotifyObserver(ErrorHandler(this@ConfirmSmsFragment)))


            saveResult.observe(this@ConfirmSmsFragment, NotifyObserver(EmailChangeHandler(this@ConfirmSmsFragment)))
        }
    }

    override fun loadData() {
        launchJob{
            val q = binding.subtitleText
            val consumer = ResendCallback(this@ConfirmSmsFragment)
            // ClickSubscriber emits subtitleText clicks, with ResendCallback as its
            // network-unavailable listener. throttleFirst keeps only the first click in each
            // second, so a double tap submits the code once. Handling runs on the main thread
            // because the handler reads views.
            Observable.create(ClickSubscriber(q, consumer, 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer(0, SubmitClickHandler(this@ConfirmSmsFragment)))
        }


        launchJob{
            val m = binding.titleText
            val consumer = TimeoutCallback(this@ConfirmSmsFragment)
            // Same pipeline for titleText, delivering the throttled clicks to ResendClickHandler
            // through ConsumerAdapter.
            Observable.create(ClickSubscriber(m, consumer, 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ConsumerAdapter(25, ResendClickHandler(this@ConfirmSmsFragment)))
        }

    }

    /**
     * Does nothing while the field is empty, so an untouched field shows no error. Otherwise,
     * fewer than six characters sets the message and six or more sets an empty error text.
     */
    fun showSmsError() {
        if (binding.inputField.text.toString().length > 0) {
            val codeSms = binding.inputField.text.toString()
            val context = requireContext()
            binding.inputLayout.error = if (codeSms.length < 6) {
                context.getString(R.string.msg_error_less_than_six_number)
            } else {
                ""
            }
        }
    }


    /**
     * While the field has focus, loading clears its error, and hideLoading2 recomputes it through
     * showSmsError once loading ends.
     */
    override fun showLoading2() {

        if (binding.inputField.hasFocus()) {
            binding.inputLayout.error = null
        }
    }

    override fun hideLoading2() {

        if (binding.inputField.hasFocus()) {
            showSmsError()
        }
    }

    /**
     * Re-enables the help label each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        binding.secondLabel.enableView()
    }

    /**
     * Inflates fragment_confirm_sms and looks up eight required children in a fixed order,
     * building the binding only if every one is found. The root is passed in two argument
     * positions, and tvResetOtpTime is only checked for presence.
     */
    override fun createBinding(inflater: LayoutInflater): DetailFormLayoutBinding {
        val view = inflater.inflate(R.layout.fragment_confirm_sms, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.btnCodeSmsResend
        val btnCodeSmsResend = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnCodeSmsResend)
        if (btnCodeSmsResend != null) {
            id = R.id.btnSmsSubmit
            val btnSmsSubmit = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.btnSmsSubmit)
            if (btnSmsSubmit != null) {
                id = R.id.edtCodeSms
                val edtCodeSms = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.edtCodeSms)
                if (edtCodeSms != null) {
                    // Throws ClassCastException if the layout root is not a CustomRelativeLayout.
                    val rootView = view as CustomRelativeLayout
                    id = R.id.tilCodeSms
                    val tilCodeSms = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.tilCodeSms)
                    if (tilCodeSms != null) {
                        id = R.id.tvDescriptionCodeSms
                        val tvDescriptionCodeSms =
                            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionCodeSms)
                        if (tvDescriptionCodeSms != null) {
                            id = R.id.tvDescriptionCodeSmsResend
                            val tvDescriptionCodeSmsResend =
                                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDescriptionCodeSmsResend)
                            if (tvDescriptionCodeSmsResend != null) {
                                id = R.id.tvInputCodeSmsHeader
                                val tvInputCodeSmsHeader =
                                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvInputCodeSmsHeader)
                                if (tvInputCodeSmsHeader != null) {
                                    id = R.id.tvResetOtpTime
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvResetOtpTime) != null) {
                                        return DetailFormLayoutBinding(
                                            rootView,
                                            tvDescriptionCodeSmsResend,
                                            tvInputCodeSmsHeader,
                                            edtCodeSms,
                                            rootView,
                                            tilCodeSms,
                                            tvDescriptionCodeSms,
                                            btnSmsSubmit,
                                            btnCodeSmsResend
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first lookup that failed; for example, it is tilCodeSms when the three
        // lookups before it succeeded, so the exception names the missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
