/*
 * Runs the registration input screen, which has phone-number, password and confirm-password
 * fields. setupViews attaches focus, editor-action and text-binding handlers to the fields, and
 * loadData subscribes to throttled click streams. A submit click reaches SubmitClickHandler2,
 * which checks isInputValid, gets a device token, and then calls submitRegistration to launch
 * RegisterRequestProvider. observeData stores the returned access token in AppSettings and shows
 * API errors. The viewBinding accessor uses binding!!, so it throws if read while no binding
 * exists.
 */
package app.registration

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.changephone.EditorActionHandler3
import app.config.AppSettings
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.listeners.ActionFocusListener
import app.listeners.SwitchClickListener
import app.prefs.EncryptedPreferences
import app.register.RegisterViewModel
import app.sms2.BaseSmsFragment
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.RegisterModel
import app.databinding.FragmentInputRegisterBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks

class RegisterFragment2
: BaseSmsFragment<FragmentInputRegisterBinding, RegisterViewModel>()
, ToolbarCallbacks {

    // region Dependencies
    override val viewModel: RegisterViewModel by activityViewModel()

    // Internal so that SubmitClickHandler2 can read the stored device token before it submits.
    internal val secureStorage: EncryptedPreferences by inject()

    private val pinpointManager: PinpointManager by inject()
    // endregion

    // region Lifecycle Overrides
    override fun createBinding(inflater: LayoutInflater): FragmentInputRegisterBinding =
        FragmentInputRegisterBinding.inflate(inflater)

    // The field handlers are attached here, and each field's input binder runs as its own launched
    // job.
    override fun setupViews() {
        viewBinding.rootView.listenerKeyboard = this
        viewBinding.root.setOnClickListener(SwitchClickListener(this, 5))
        viewBinding.edtConfirmPassword.setOnEditorActionListener(EditorActionHandler3(this, 2))
        viewBinding.edtPhoneNumber.setOnFocusChangeListener(FocusChangeHandler(this, 0))
        viewBinding.edtPassword.setOnFocusChangeListener(FocusChangeListener(this, 1))
        viewBinding.edtConfirmPassword.setOnFocusChangeListener(ActionFocusListener(this, 1))
        launchJob(PhoneNumberInputBinder(this))
        launchJob(PasswordInputBinder(this))
        launchJob(ConfirmPasswordInputBinder(this))
    }

    // A successful registration puts the access token into the shared AppSettings.sessionToken,
    // and every API failure goes to showApiError.
    override fun observeData() {
        viewModel.userResult.observe(this, NotifyObserver<RegisterModel> {
            AppSettings.sessionToken = it.accessToken
        })

        viewModel.apiErrors.observe(this, NotifyObserver<Throwable> {
            showApiError(it)
        })
    }

    // throttleFirst passes the first click and drops the others for 1000 ms. For example, two taps
    // 300 ms apart submit only once. Handlers then run on the main thread.
    override fun loadData() {
        launchJob {
            Observable.create(ClickSubscriber(viewBinding.btnRegisterSubmit.viewClick, ConfirmCallback(this), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubmitClickHandler2(this))
        }
        launchJob { //to hide keyboard
            Observable.create(ViewClickSubscriber(viewBinding.rlRegisterInputInfo))
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HideKeyboardAction(this))
        }
    }
    // endregion

    internal val viewBinding: FragmentInputRegisterBinding
        get() = binding!! as FragmentInputRegisterBinding

    // The field texts are read when this is called. If the device token had to be fetched first,
    // any edits made during the fetch are what gets sent.
    internal fun submitRegistration(token: String) {
            val phone = viewBinding.edtPhoneNumber.text.toString()
            val password = viewBinding.edtPassword.text.toString()
            val confirmPassword = viewBinding.edtConfirmPassword.text.toString()
            launchJob(
                    RegisterRequestProvider(this, phone, password, confirmPassword, token) )
    }

    // Each validator returns an empty string for valid input. Any non-empty message counts as a
    // failure.
    internal fun isInputValid() : Boolean {
        with(viewBinding) {
            val phoneNumber = edtPhoneNumber.text.toString()

            val isCurrentPhoneNumber = phoneNumber == viewModel.registerInfo.value?.phoneNumber.toString()

            val isPhoneNumberValid = InputValidator.validatePhoneNumber(requireContext(), phoneNumber) == ""

            val password = edtPassword.text.toString()
            val isPasswordValid = InputValidator.validatePassword(requireContext(), password) == ""

            val confirmPassword = edtConfirmPassword.text.toString()
            val isPasswordMatch = InputValidator.validatePasswordMatch(requireContext(), confirmPassword, edtPassword.text.toString()) == ""

            // every check runs, so each validator is evaluated even after an earlier failure
            return isPhoneNumberValid and isPasswordValid and isPasswordMatch
        }
    }

    // Clears the error of the focused field only, so the field being edited shows no old message.
    override fun showLoading2() {
        with(viewBinding) {
            if (edtPhoneNumber.hasFocus()) {
                tilPhone.error = null
            }
            if (edtPassword.hasFocus()) {
                tilPassword.error = null
            }
            if (edtConfirmPassword.hasFocus()) {
                tilConfirmPassword.error = null
            }
        }
    }

    // Re-validates only the focused field and only when it has text, so an empty field gets no new
    // error.
    override fun hideLoading2() {
        with(viewBinding) {
            if (edtPhoneNumber.hasFocus() && edtPhoneNumber.text.toString().length > 0) {
                validatePhoneNumber()
            }
            if (edtPassword.hasFocus() && edtPassword.text.toString().length > 0) {
                validatePassword()
            }
            if (edtConfirmPassword.hasFocus() && edtConfirmPassword.text.toString().length > 0) {
                validateConfirmPassword()
            }
        }
    }

    // An empty field leaves its current error as it is. Otherwise the validator's result, which
    // may be empty, replaces the error.
    fun validatePhoneNumber() {
        if (viewBinding.edtPhoneNumber.text.toString().length > 0) {
            val phoneNumber = viewBinding.edtPhoneNumber.text.toString()
            val errorMsg : String = InputValidator.validatePhoneNumber(requireContext(), phoneNumber)
            viewBinding.tilPhone.error = errorMsg
        }
    }

    fun validatePassword() {
        if (viewBinding.edtPassword.text.toString().length > 0) {
            val password = viewBinding.edtPassword.text.toString()
            val errorMsg : String = InputValidator.validatePassword(requireContext(), password)
            viewBinding.tilPassword.error = errorMsg
        }
    }

    // Compares the confirm text directly with the password text, not through InputValidator. For
    // example, "abc1" against "abc2" gives the mismatch string, and equal texts give "".
    fun validateConfirmPassword() {
        if (viewBinding.edtConfirmPassword.text.toString().length > 0) {
            val text = viewBinding.edtConfirmPassword.text.toString()
            val password = viewBinding.edtPassword.text.toString()
            val context = requireContext()
            val errorMsg = when (text != password) {
                true -> context.getString(R.string.msg_error_password_do_not_match)
                else -> ""
            }
            viewBinding.tilConfirmPassword.error = errorMsg
        }
    }

    companion object  {
        const val ZERO = 0
    }
}
