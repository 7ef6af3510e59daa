/*
 * Shows an email field prefilled from the user repository, checks it against Android's
 * Patterns.EMAIL_ADDRESS, and on a throttled Done click hands a valid address to a CardTypeAdapter
 * job on the shared view model. When the view model then reports the email as verified, the
 * fragment either resumes a saved countdown through CardLoadAction, if the typed address matches
 * the saved one and a saved time exists, or asks the user in a dialog to confirm sending. The
 * field is checked at two points: on focus loss, which shows the error under the field, and on
 * submit, which shows nothing and just drops invalid input.
 */
package app.campaign.birthday

import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import app.campaign.birthday.binding.CampaignEmailBinding
import app.dorvotor.CardTypeAdapter
import app.dorvotor.DorvoTorViewModel
import app.dialog.DialogLauncher
import app.extensions.hideKeyboardOfFragment
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import app.ui.MiscUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

/**
 * Collects and validates the card email and posts it through the view model. The keyboard and
 * focus callbacks below come from ToolbarCallbacks.
 */
class CampaignEmailFragment : BaseSmsFragment<CampaignEmailBinding, DorvoTorViewModel>(), ToolbarCallbacks {

    /**
     * Activity-scoped through Koin, so any other fragment of the same activity that asks for
     * DorvoTorViewModel gets this same instance and its state.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()
    val mViewModel: DorvoTorViewModel
        get() = viewModel
    val viewBinding: CampaignEmailBinding
        get() = binding
    /**
     * Prefill for the email field; stays empty unless the repository returns a real address.
     */
    private var tempEmail = ""


    companion object {
        /**
         * The field length must exceed this before showEmailError does anything, so leaving an
         * empty field shows no error.
         */
        private const val DEFAULT_VALUE = 0
        /**
         * Window for throttleFirst on Done: once a click passes, further clicks within the next
         * 1000 ms are dropped.
         */
        private const val DELAY_TIME: Long = 1000
    }

    override fun createBinding(inflater: LayoutInflater): CampaignEmailBinding {
        return CampaignEmailBinding.inflate(inflater)
    }

    override fun setupViews() {
        viewBinding.root.listenerKeyboard = this
        mViewModel.phoneVerifiedEvents.value = false
        val email = mViewModel.userRepository.getEmail()
        // The literal text "null" is treated the same as no stored email.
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
            hideKeyboardOfFragment()
        }
        // The error shows when the field loses focus, not on every keystroke.
        viewBinding.edtMail.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                showEmailError()
            }
        }
        // Done on the soft keyboard, or a hardware Enter key-down, closes the keyboard and returns
        // true to consume the event; anything else returns false so default handling goes on.
        viewBinding.edtMail.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            ) {
                hideKeyboardOfFragment()
                true
            } else {
                false
            }
        }
        viewBinding.edtMail.setOnClickListener {
            viewBinding.tilEmail.error = null
        }
        launchJob(MailValidationInitializer(this))
    }

    override fun observeData() {
        // Acts only on true; a false value does nothing.
        mViewModel.emailVerifiedEvents.observe(this, NotifyObserver<Boolean> {
            if (it) {
                val mail = viewBinding.edtMail.text.toString()
                val savedTaskCampaignRuleId = mViewModel.timerCountdownRepository.getEmail()
                // A null saved value is compared as an empty string.
                val isSameEmail = mail == (savedTaskCampaignRuleId ?: "")
                val savedTime = mViewModel.timerCountdownRepository.getElapsedTime("KEY_TIME_CAMPAIGN_7BK_EMAIL")
                // Both conditions must hold to skip the dialog; otherwise the dialog shows the
                // typed address, and ConfirmDialogListener handles its buttons.
                if (isSameEmail && savedTime != null) {
                    mViewModel.launchJob(CardLoadAction(savedTime, mViewModel, this))
                } else {
                    DialogLauncher.show(
                        this,
                        mail,
                        getString(R.string.text_send_an_email_to_the_above_address),
                        getString(R.string.button_send),
                        getString(R.string.button_cancel),
                        ConfirmDialogListener(mViewModel, this)
                    )
                }
            }
        })
        mViewModel.errorLiveData.observe(this) {
            // The cast throws ClassCastException if the error live data carries a value that is
            // not a Throwable.
            showApiError(it as Throwable)
        }
    }

    override fun loadData() {
        launchJob {
            val viewClick = viewBinding.btnDone.viewClick
            // ClickSubscriber gets EmailRetryListener, which refreshes this fragment when the
            // network is unavailable; accepted clicks are handled on the main thread.
            Observable.create(ClickSubscriber(viewClick, EmailRetryListener(this), 0))
                .throttleFirst(DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An invalid address is dropped without a message; the visible error comes
                    // from showEmailError.
                    if (isValidEmail()) {
                        val email = viewBinding.edtMail.text.toString()
                        mViewModel.launchJob(CardTypeAdapter(mViewModel, email))
                    }
                }
        }
    }

    /**
     * Acts only on non-empty text. Whitespace-only text such as "   " (length 3) is blank and gets
     * text_email_validate, as does "abc@", which fails the pattern; a valid address sets the error
     * to an empty string. An empty field keeps whatever error it had.
     */
    fun showEmailError() {
        if (MiscUtils.getTextLength(viewBinding.edtMail) > DEFAULT_VALUE) {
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
     * Uses the same rules as showEmailError but touches no view and also fails on empty text, so
     * it is true only for text that matches Patterns.EMAIL_ADDRESS.
     */
    fun isValidEmail(): Boolean {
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
     * Clears the error only while the email field has focus; hideLoading2 re-runs showEmailError
     * under the same condition.
     */
    override fun showLoading2() {
        if (viewBinding.edtMail.hasFocus()) {
            viewBinding.tilEmail.error = null
        }
    }

    override fun hideLoading2() {
        if (viewBinding.edtMail.hasFocus()) {
            showEmailError()
        }
    }

    /**
     * Posts type 0 with the registration title string to the view model before the base onResume
     * runs.
     */
    override fun onResume() {
        mViewModel.postErrorResult(
            0,
            resources.getString(R.string.text_email_address_registration)
        )
        super.onResume()
    }
}
