/*
 * Screen for changing the account email: it fills the field with the current address, validates it
 * when focus leaves, and submits through a throttled Next button. Results arrive on saveResult. If
 * the field still holds the email saved by an earlier send and a setting id is stored, SMS
 * confirmation resumes directly; otherwise a dialog asks before sending. The helper classes in
 * this package carry the callbacks, each holding this fragment to reach its binding and view
 * model.
 */
package email.setting

import android.util.Patterns
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import app.config.AppSettings
import app.format.ClickSubscriber
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import app.ui.binding.InputFormBinding
import app.ui.MiscUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import profile.SettingAccountVM
import ui.contract.ToolbarCallbacks
import java.util.concurrent.TimeUnit

class EmailSettingFragment : BaseSmsFragment<InputFormBinding, SettingAccountVM>(),
    ToolbarCallbacks {

    /**
     * Activity-scoped, so helpers reaching fragment.viewModel share this same instance.
     */
    override val viewModel: SettingAccountVM by activityViewModel()

    val viewBinding get() = binding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun loadData() {
        launchJob {
            val viewClick = binding.buttonNext.viewClick
            // Repeated clicks on the done button are throttled before being handled
            Observable.create(ClickSubscriber(viewClick, ConfirmCallback(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IndexedConsumer(0, SubmitEmailClick(this)))
        }
    }

    override fun observeData() {
        viewModel.run {
            userLiveData.observe(this@EmailSettingFragment, NotifyObserver {
                it?.email?.let {
                    // A non-empty AppSettings.email that differs from the account email wins; an
                    // empty or equal stored value shows the account email.
                    if (AppSettings.email != "" && AppSettings.email != it) {
                        binding.emailField.setText(AppSettings.email)
                    } else {
                        binding.emailField.setText(it)
                    }
                }
            })
            emailLiveData.observe(this@EmailSettingFragment, NotifyObserver {
                // Null or empty emissions are ignored, and nothing is written while
                // AppSettings.email is empty.
                if (!it.isNullOrEmpty() && AppSettings.email.isNotEmpty()) {
                    binding.emailField.setText(it)
                }
            })
            saveResult.observe(this@EmailSettingFragment, NotifyObserver {
                val email = binding.emailField.text.toString()
                // A non-null value stored under this key serves as the setting id for resuming SMS
                // confirmation.
                val settingId = viewModel.timerCountdownRepository.getElapsedTime("KEY_EMAIL_CHANGE_SETTING")
                // Both checks must pass; if the user edited the address or no id is stored, the
                // send dialog appears again.
                if (viewModel.timerCountdownRepository.getEmail() == email && settingId != null) {
                    viewModel.launchJob(SmsConfirmFlow(this@EmailSettingFragment, settingId))
                } else {
                    showOptionsDialog(
                        email,
                        getString(R.string.text_send_an_email_to_the_above_address),
                        getString(R.string.button_send),
                        getString(R.string.button_cancel),
                        EmailChangeDialogListener(email, viewModel, this@EmailSettingFragment)
                    )
                }
            })
            apiErrors.observe(this@EmailSettingFragment, NotifyObserver {
                showApiError(it)
            })
        }
    }

    override fun setupViews() {
        binding.run {
            formContainer.listenerKeyboard = this@EmailSettingFragment
            formContainer.setOnClickListener {
                binding.emailField.clearFocus()
            }
            // Only losing focus triggers validation.
            emailField.setOnFocusChangeListener { view, b ->
                if (!b) {
                    showEmailError()
                }
            }
            emailField.setOnClickListener {
                emailField.requestFocus()
            }
            emailField.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    // Keyboard Next validates and then clicks the button, so it goes through the
                    // same throttled submit path; other actions return false and keep default
                    // handling.
                    EditorInfo.IME_ACTION_NEXT -> {
                        showEmailError()
                        binding.buttonNext.performClick()
                        true
                    }
                    else -> false
                }
            }
            launchJob(EmailListenerSetup(this@EmailSettingFragment))
            // Applies the same precedence as the userLiveData observer to a user who is already
            // loaded.
            viewModel.userLiveData.value?.email?.let {
                if (AppSettings.email != "" && AppSettings.email != it) {
                    binding.emailField.setText(AppSettings.email)
                } else {
                    binding.emailField.setText(it)
                }
            }
        }
    }

    /**
     * Returns true only for a well-formed address that differs from the account email. It also
     * records whether they match in viewModel.isEmailRequested.
     */
    fun isEmailUnchanged(): Boolean = binding.run {
        val email = emailField.text.toString()
        viewModel.isEmailRequested = (email == viewModel.userLiveData.value?.email)
        val context = requireContext()
        // Blank and malformed input share one message; an empty string means valid.
        val validateText = if (email.isBlank()) {
            context.getString(R.string.text_email_validate)
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            context.getString(R.string.text_email_validate)
        } else {
            ""
        }
        validateText == "" && !viewModel.isEmailRequested
    }


    /**
     * While the field has focus, its error is cleared during loading and re-evaluated by
     * hideLoading2 afterwards.
     */
    override fun showLoading2() {
        binding.run {
            if (emailField.hasFocus()) {
                tilEmail.error = null
            }
        }
    }

    override fun hideLoading2() {
        binding.run {
            if (emailField.hasFocus()) {
                showEmailError()
            }
        }
    }

    fun showEmailError() = binding.run {
        // An empty field is skipped, so any earlier error stays; a valid address sets the error to
        // an empty string, not null.
        if (MiscUtils.getTextLength(emailField) > 0) {
            val email = emailField.text.toString()
            val context = requireContext()
            val validateText = if (email.isBlank()) {
                context.getString(R.string.text_email_validate)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                context.getString(R.string.text_email_validate)
            } else {
                ""
            }
            tilEmail.error = validateText
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): InputFormBinding =
        InputFormBinding.inflate(layoutInflater, null, false)

}
