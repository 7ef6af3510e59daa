/*
 * Screen for entering a registration number and requesting it by SMS, built on BaseSmsFragment and
 * sharing an activity-scoped IdentifyViewModel. setupViews prefills the input from the view
 * model's card state and wires the listeners. loadData turns taps on the three controls into
 * throttled Rx streams. observeData lets the view model's LiveData drive the UI. A true value on
 * resendRequested starts a one-second countdown whose values set the resend button's label and
 * selected state, and a true value on countdownVisible pops the back stack.
 */
package app.identify

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.sms2.BaseSmsFragment
import app.card.ui.ViewClickListener
import app.changephone.EditorActionHandler
import app.changephone.FocusChangeHandler
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import databinding.OptionViewBinding
import app.ui.MiscUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.layouts.CustomRelativeLayout
import jp.velmero.feature.card.ultra_card_issuance.fragment.settingCreateCard.TelsaVoTodoListActivity
import ui.contract.ToolbarCallbacks
import app.listeners.SwitchClickListener
import app.extensions.popBackStackIfPossible
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import androidx.datastore.preferences.protobuf.i1_2

class InfoFragment : BaseSmsFragment<OptionViewBinding, IdentifyViewModel>(), ToolbarCallbacks {
    /**
     * Koin's activityViewModel gives every fragment of the host activity the same instance, so
     * card state and countdown values outlive this fragment.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    /** The screen's binding, for the handlers of this screen. */
    val viewBinding: OptionViewBinding get() = binding

    @SuppressLint("StringFormatMatches")
    override fun setupViews() {
        val cardSnapshot = viewModel.cardState.value
        // The input is prefilled only when a card model has already been stored; a null
        // registerNumber becomes an empty field.
        cardSnapshot?.let {
            val presetText = cardSnapshot.registerNumber
            val normalized = presetText ?: ""
            // Prefill the input with the card's registration number
            viewBinding.edtCodeSms.setText(normalized)
        }
        viewBinding.layoutRoot.listenerKeyboard = this
        viewBinding.tvInputCodeSmsHeader.text = getString(R.string.text_enter_your_registration_number)
        // Selected is the idle state, matching what the countdown observer sets for 0 and 300, so
        // the button starts out in that state.
        viewBinding.btnCodeSmsResend.isSelected = true
        // Listeners for the root layout and the registration number input
        viewBinding.apply {
            layoutRoot.setOnClickListener(SwitchClickListener(this@InfoFragment, 7))

            edtCodeSms.onFocusChangeListener = FocusChangeHandler(this@InfoFragment, 3)
            edtCodeSms.setOnEditorActionListener(EditorActionHandler(this@InfoFragment, 2))

            edtCodeSms.setOnClickListener(ViewClickListener(this@InfoFragment, 7))
        }
        addDisposable(SmsCodeFlowInit(this))
    }

    /**
     * Runs only for a true value. Clearing resendTimer first disposes of any running countdown, so
     * a repeated request restarts the count and never adds a second ticker.
     */
    private fun IdentifyViewModel.resendCodeTimerAction(it: Boolean) {
        if (it) {
            lastRegisteredNumber = registeredNumber
            resendTimer.apply {
                clear()
                // Posting 300 makes the observer keep the idle label until the first tick arrives
                // a second later.
                countdownSeconds.postValue(300L)
                // Tick every second until the countdown is over
                add(Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map(RemainingSecondsCalculator)
                    .takeWhile(NonNegativeLongCheck.checker)
                    .doAfterNext(CountdownLogger)
                    .doFinally { }
                    .subscribe(SelectedLongUpdater(this@resendCodeTimerAction).updater))
            }
        }
    }

    override fun observeData() {
        viewModel.apply {
            // Example: 0 or 300 shows the receive-via-SMS text and selects the button, while 120
            // shows the resend description formatted with "120" and deselects it.
            countdownSeconds.observe(this@InfoFragment, NotifyObserver<Long?> { second ->
                if (second == 0L || second == 300L) {
                    viewBinding.btnCodeSmsResend.text =
                        resources.getString(R.string.button_receive_registration_number_via_sms)
                    viewBinding.btnCodeSmsResend.isSelected = true
                } else {
                    viewBinding.btnCodeSmsResend.text =
                        resources.getString(R.string.text_description_code_sms_resend, second.toString())
                    viewBinding.btnCodeSmsResend.isSelected = false
                }
            })

            countdownVisible.observe(this@InfoFragment, NotifyObserver<Boolean> {
                // Resetting the flag to false after popping stops the stored true value from
                // popping again when LiveData re-delivers its latest value to a new observer.
                if (it) {
                    (activity as TelsaVoTodoListActivity).popBackStackIfPossible()
                    countdownVisible.value = false
                }
            })

            // Every emission, true or false, is passed on, and resendCodeTimerAction ignores
            // false.
            resendRequested.observe(this@InfoFragment, NotifyObserver<Boolean> {
                viewModel.resendCodeTimerAction(it)
            })
        }
    }

    override fun loadData() {
        // Each button becomes a click stream that lets through only the first click in any 1000 ms
        // window and handles it on the main thread, so double taps do not submit twice.
        addDisposable {
            val btnSubmit = viewBinding.btnSubmit
            val clicks = Observable.create(ClickSubscriber(btnSubmit, CallbackAdapter(this), 0))
            clicks.throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RegistrationNumberSubmitClick(this))
        }
        addDisposable {
            val btnCodeSmsResend = viewBinding.btnCodeSmsResend
            val clicks = Observable.create(ClickSubscriber(btnCodeSmsResend, PhoneScreenBackCallback(this), 0))
            clicks.throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendSmsClick(this))
        }
        addDisposable {
            val viewInformationSmsCode = viewBinding.viewInformationSmsCode
            val events = Observable.create(ViewClickSubscriber(viewInformationSmsCode))
            events.throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PassSmsInfoClick(this))
        }
    }

    /**
     * While the input has focus, any earlier error is cleared.
     */
    override fun showLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            viewBinding.tilCodeSms.error = null
        }
    }

    /**
     * The input is validated again only if it still has focus.
     */
    override fun hideLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            validateInput()
        }
    }

    override fun onResume() {
        val titleText = resources.getString(R.string.text_registration_number_new)
        // The screen title is posted through the view model on every resume, before the base
        // class's onResume runs.
        viewModel.postErrorResult(0, titleText)
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater): OptionViewBinding {
        val view = inflater.inflate(R.layout.fragment_setting_register_number, null, false)
        // Bind the required child views, reporting the first one that is missing
        var missingId = R.id.btnCodeSmsResend
        val btnCodeSmsResend = i1_2.l(view, R.id.btnCodeSmsResend) as AppCompatTextView?
        if (btnCodeSmsResend != null) {
            missingId = R.id.btnSubmit
            val btnSubmit = i1_2.l(view, R.id.btnSubmit) as AppCompatTextView?
            if (btnSubmit != null) {
                missingId = R.id.edtCodeSms
                val edtCodeSms = i1_2.l(view, R.id.edtCodeSms) as TextInputEditText?
                if (edtCodeSms != null) {
                    // The root is cast directly, so a layout whose root is not a
                    // CustomRelativeLayout fails with a cast exception instead of the missing-view
                    // message.
                    val layoutRoot = view as CustomRelativeLayout
                    missingId = R.id.tilCodeSms
                    val tilCodeSms = i1_2.l(view, R.id.tilCodeSms) as TextInputLayout?
                    if (tilCodeSms != null) {
                        missingId = R.id.tvDescriptionCodeSms
                        // tvDescriptionCodeSms and tvResetOtpTime must be present but are not
                        // passed into the binding.
                        if ((i1_2.l(view, R.id.tvDescriptionCodeSms) as AppCompatTextView?) != null) {
                            missingId = R.id.tvInputCodeSmsHeader
                            val tvInputCodeSmsHeader =
                                i1_2.l(view, R.id.tvInputCodeSmsHeader) as AppCompatTextView?
                            if (tvInputCodeSmsHeader != null) {
                                missingId = R.id.tvResetOtpTime
                                if ((i1_2.l(view, R.id.tvResetOtpTime) as AppCompatTextView?) != null) {
                                    missingId = R.id.viewInformationSmsCode
                                    val viewInformationSmsCode: View? = i1_2.l(view, R.id.viewInformationSmsCode)
                                    if (viewInformationSmsCode != null) {
                                        return OptionViewBinding(
                                            layoutRoot, btnCodeSmsResend, btnSubmit, edtCodeSms, layoutRoot,
                                            tilCodeSms, tvInputCodeSmsHeader, viewInformationSmsCode
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // A NullPointerException is thrown only after one of the required lookups has returned
        // null.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun validateInput() {
        // An empty input is not validated, so the error it already shows is left unchanged.
        if (MiscUtils.getTextLength(viewBinding.edtCodeSms) > 0) {
            val textCode = viewBinding.edtCodeSms.text.toString()
            // The validator's message becomes the layout's error text.
            viewBinding.tilCodeSms.error = InputValidator.validateRegisterNumber(requireContext(), textCode)
        }
    }

    // The input is valid when the validator reports no error message
    fun isRegisterNumberValid(): Boolean {
        // Unlike validateInput, this check also runs when the input is empty.
        val textCode = viewBinding.edtCodeSms.text.toString()
        return InputValidator.validateRegisterNumber(requireContext(), textCode) == ""
    }

    companion object {
        const val ZERO = 0
    }
}
