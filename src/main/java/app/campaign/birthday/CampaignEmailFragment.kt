package app.campaign.birthday

import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.viewbinding.ViewBinding
import app.campaign.birthday.base.BaseBindingFragment
import app.campaign.birthday.binding.CampaignEmailBinding
import app.campaign.birthday.keyboard.FocusAwareView
import app.campaign.birthday.viewmodel.CampaignEmailViewModel
import app.dialog.DialogLauncher
import app.extensions.getTextLength
import app.extensions.hideKeyboard
import app.format.ClickSubscriber
import app.format.NotifyObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Collects and validates the card email and posts it through the view model. The keyboard and
 * focus callbacks below come from FocusAwareView.
 */
class CampaignEmailFragment : BaseBindingFragment(), FocusAwareView {

    /**
     * Scoped to the activity, so this fragment and others in the activity share cardLiveData and
     * the verification events.
     */
    private val viewModel: CampaignEmailViewModel by activityViewModel()
    override val mViewModel: CampaignEmailViewModel
        get() = viewModel
    private val viewBinding: CampaignEmailBinding
        get() = binding!! as CampaignEmailBinding
    private var tempEmail = ""


    companion object {
        private const val DEFAULT_VALUE = 0
        private const val DELAY_TIME: Long = 1000
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return CampaignEmailBinding.inflate(inflater)
    }

    override fun setupViews() {
        viewBinding.root.setListenerKeyboard(this)
        mViewModel.phoneVerifiedEvents.value = false
        val email = mViewModel.userRepository.getEmail()
        // A stored literal "null" is treated like no email, so the field is never filled with the
        // text "null".
        if (email != null && email != "null") {
            tempEmail = email
        }
        viewBinding.edtMail.setText(tempEmail)
        // A mail that is already checked off keeps the button unselected
        if (mViewModel.cardLiveData.value?.checkList?.mail == 1) {
            viewBinding.btnDone.setButtonSelected(false)
        } else {
            if (viewBinding.edtMail.text?.toString() == "") {
                viewBinding.btnDone.setButtonSelected(false)
            } else {
                viewBinding.btnDone.setButtonSelected(true)
            }
        }
        viewBinding.root.setOnClickListener {
            hideKeyboard()
        }
        viewBinding.edtMail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                showEmailError()
            }
        }
        // Handles both the IME Done action and a hardware Enter key. Only ACTION_DOWN counts, so
        // one press does not fire twice. Returning true consumes the event.
        viewBinding.edtMail.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                hideKeyboard()
                true
            } else {
                false
            }
        }
        viewBinding.edtMail.setOnClickListener {
            viewBinding.tilEmail.error = null
        }
        launchJob(EmailFlowInitializer(this))
    }

    override fun setupObservers() {
        // If the field still matches the saved email and a saved time exists, the timer resumes.
        // Otherwise the user must confirm sending to the address. A null saved email compares as
        // "".
        mViewModel.emailVerifiedEvents.observe(this, NotifyObserver<Boolean> {
            if (it) {
                val mail = viewBinding.edtMail.text.toString()
                val savedTaskCampaignRuleId = mViewModel.timerRepository.getSavedEmail()
                val isSameEmail = mail == (savedTaskCampaignRuleId ?: "")
                val savedTime = mViewModel.timerRepository.getLong("KEY_TIME_CAMPAIGN_7BK_EMAIL")
                if (isSameEmail && savedTime != null) {
                    mViewModel.execute(CampaignEmailTimeAction(savedTime, mViewModel, this))
                } else {
                    DialogLauncher.showYesOptionDialog(
                        this,
                        mail,
                        getString(R.string.text_send_an_email_to_the_above_address),
                        getString(R.string.button_send),
                        getString(R.string.button_cancel),
                        SendEmailDialogListener(mViewModel, this)
                    )
                }
            }
        })
        mViewModel.errorLiveData.observe(this) {
            handleError(it)
        }
    }

    override fun setupDebouncedButton() {
        launchJob {
            val viewClick = viewBinding.btnDone.viewClick
            // throttleFirst lets the first click through and drops the rest for 1000 ms, so one
            // burst of taps posts at most once.
            Observable.create(ClickSubscriber(viewClick, EmailRetryListener(this), 0))
                .throttleFirst(DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An invalid email is not posted, and no error is shown from here.
                    if (isValidEmail()) {
                        val email = viewBinding.edtMail.text.toString()
                        mViewModel.postCardMail(email)
                    }
                }
        }
    }

    fun showEmailError() {
        // An empty field leaves any current error unchanged. A valid address sets "", which hides
        // the error message.
        if (viewBinding.edtMail.getTextLength() > DEFAULT_VALUE) {
            val email = viewBinding.edtMail.text.toString()
            val context = requireContext()
            val error = if (email.isBlank()) {
                context.getString(R.string.text_email_validate)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                context.getString(R.string.text_email_validate)
            } else {
                ""
            }
            viewBinding.tilEmail.error = error
        }
    }

    /**
     * Runs the same checks as showEmailError without touching the UI. Blank or badly formed input
     * returns false.
     */
    private fun isValidEmail(): Boolean {
        val email = viewBinding.edtMail.text.toString()
        val context = requireContext()
        val error = if (email.isBlank()) {
            context.getString(R.string.text_email_validate)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            context.getString(R.string.text_email_validate)
        } else {
            ""
        }
        return error == ""
    }


    /**
     * Clears the error only while the field still holds focus.
     */
    override fun onEmailFocusLost() {
        if (viewBinding.edtMail.hasFocus()) {
            viewBinding.tilEmail.error = null
        }
    }

    /**
     * Focus does not change when the keyboard hides, so the focus listener would not validate. The
     * check runs here instead.
     */
    override fun onKeyboardHidden() {
        if (viewBinding.edtMail.hasFocus()) {
            showEmailError()
        }
    }

    override fun onResume() {
        mViewModel.postErrorResult(
            0,
            resources.getString(R.string.text_email_address_registration)
        )
        super.onResume()
    }
}
