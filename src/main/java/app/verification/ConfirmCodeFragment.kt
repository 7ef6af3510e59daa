/*
 * Drives the screen where the user enters a six-digit SMS code. It starts the SMS retriever, fills
 * the field from a retrieved message, and checks the typed code's length before letting a submit
 * through. Submit and resend clicks pass through ClickSubscriber streams throttled to one per
 * second, and each stream hands a network-unavailable case to refresh. The view model is shared
 * with the activity, so its LiveData drives the resend countdown, API errors and the next
 * registration step. The SMS listener set up in onStart is unregistered in onStop, so the two must
 * stay paired.
 */
package app.verification

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.auth.verify.LoginViewModel
import app.card.ui.CardDialogFragment
import app.changephone.EditorActionHandler3
import app.changephone.FocusChangeListener
import app.contracts.SettingRepository
import app.extensions.enableView
import app.extensions.findSixDigitCode
import app.extensions.setClickablePart
import app.extensions.setViewEnabled
import app.extensions.startActivityFromFragment
import app.extensions.subscribeAndObserveSingle
import app.format.ClickSubscriber
import app.format.ClickThrottle
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.observe.subscribeSingle
import app.sms2.BaseSmsFragment
import app.ui.dialog.SwitchClickListener
import app.listeners.SwitchClickListener as InputClickListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import jp.velmero.R
import jp.velmero.library.webview.WebViewActivity
import navigation.flow.CardRegistrationStep
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.TimeUnit
import app.databinding.FragmentConfirmCodeLoginBinding
import ui.contract.ToolbarCallbacks

class ConfirmCodeFragment : BaseSmsFragment<FragmentConfirmCodeLoginBinding, LoginViewModel>(), ToolbarCallbacks,
    CardDialogFragment.CardDialogCallbacks {
    /**
     * Scoped to the host activity, so countdown, login info and navigation state are shared with
     * the other steps of the flow and outlive this fragment.
     */
    override val viewModel: LoginViewModel by activityViewModel()
    internal val viewBinding: FragmentConfirmCodeLoginBinding get() = binding
    private val settingRepository by inject<SettingRepository>()


    @SuppressLint("StringFormatMatches")
    override fun setupViews() {
        viewBinding.inputContainer.listenerKeyboard = this
        // Starting retrieval here lets a matching SMS arrive through onActivityResult, which
        // restarts retrieval for the next message.
        startSmsRetriever(viewModel.phoneSmsLink)
        viewBinding.edtCodeSms.requestFocus()

        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val hintAction = resources.getString(R.string.text_here)
        // Only the hintAction span is clickable. The view is disabled before the web page opens so
        // repeated taps cannot launch it twice, and onResume enables it again.
        viewBinding.tvDescriptionCodeSmsResend.setClickablePart(colorPrimary, hintAction) {
            viewBinding.tvDescriptionCodeSmsResend.setViewEnabled(false)
            val bundle = Bundle().apply {
                putString("extra-url", getString(R.string.text_url_phone_reset_sms))
                putString("extra-title", getString(R.string.text_url_phone_reset_sms_title))
            }
            startActivityFromFragment(
                WebViewActivity::class,
                bundle
            )
        }
        viewBinding.inputContainer.setOnClickListener(SwitchClickListener(this, 4))
        viewBinding.edtCodeSms.onFocusChangeListener =
            FocusChangeListener(this, 1)
        viewBinding.edtCodeSms.setOnClickListener(InputClickListener(this, 4))
        viewBinding.edtCodeSms.setOnEditorActionListener(
            EditorActionHandler3(
                this,
                1
            )
        )
        launchJob {
            val editText = viewBinding.edtCodeSms
            // Each text change is pushed into this subject, and the button state is recomputed
            // from the whole field rather than from the emitted string.
            val editTextInput = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(editTextInput))

            // The submit button is marked selected only when the field holds at least six
            // characters; for example, "12345" leaves it unselected and "123456" selects it.
            editTextInput.map { validateSms(it, requireContext()) }
                .subscribeBy(onNext = {
                    if (it == "") {
                        viewBinding.btnConfirmCodeSubmit.isSelected = isSmsCodeValid()
                    } else {
                        viewBinding.btnConfirmCodeSubmit.isSelected = isSmsCodeValid()
                    }
                })
        }
    }


    @SuppressLint("StringFormatMatches")
    override fun observeData() {
        viewModel.loginEvent.observe(this, NotifyObserver {
            // Resetting the countdown to zero, clearing the stored start time and saving a new one
            // keyed by the phone or email restarts the resend timer after each login event.
            viewModel.startCountdown(0L)
            viewModel.timerRepository.apply {
                clearTime("KEY_TIME_START_COUNT_DOWN")
                // set time countdown again
                val phoneOrEmail = viewModel.loginInfoLiveData.value?.phoneOrEmail.orEmpty()
                saveTime(phoneOrEmail)
            }
        })

        viewModel.countdownLiveData.observe(this, NotifyObserver {
            // At exactly zero the resend button shows its resend label and becomes selected, which
            // the resend click stream requires. Any other value keeps it unselected, with the
            // remaining seconds shown.
            val seconds = it as Long?
            viewBinding.tvResetOtpTime.text =
                resources.getString(R.string.text_description_code_sms_resend, "$seconds")
            if (seconds != null && seconds == 0L) {
                viewBinding.btnCodeSmsResend.text = resources.getString(R.string.button_resend_sms)
                viewBinding.btnCodeSmsResend.isSelected = true
            } else {
                viewBinding.btnCodeSmsResend.text =
                    resources.getString(R.string.text_description_code_sms_resend, "$seconds")
                viewBinding.btnCodeSmsResend.isSelected = false
            }
        })
        viewModel.apiErrors.observe(this, NotifyObserver {
            showApiError(it as Throwable)
        })
        viewModel.toolbarLiveData.observe(this, NotifyObserver {
            // A true first value goes straight to new-member registration. Otherwise the card
            // dialog opens, and newInstance gets true only when message is 1; a null message gives
            // false.
            val ( cardInfoAlready, message) = it as Pair<Boolean, Int?>
            if (cardInfoAlready) {
                viewModel.navigate(CardRegistrationStep.REGISTER_NEW_MEMBER)
            } else {
                context?.let {
                    viewModel.isTimerRunning = true
                    CardDialogFragment.CardDialogFragmentFactory.newInstance(message == 1)
                        .show(childFragmentManager, CardDialogFragment::class.simpleName)
                }
            }
        })
        viewModel.loadingLiveData.observe(this, NotifyObserver {
            // A true value moves to card authentication, and false is ignored.
            if (it as Boolean) viewModel.navigate(CardRegistrationStep.AUTH_CARD)
        })
        viewModel.enabledLiveData.observe(this, NotifyObserver {
            if (it as Boolean) {
                viewModel.navigate(CardRegistrationStep.MAIN)
                // After navigating to the main step, the profile is fetched and stored in the
                // session. A failure is posted to apiErrors, which the observer above shows.
                settingRepository.getProfile().subscribeAndObserveSingle(viewModel.schedulerProvider)
                    .subscribeSingle(onError = { viewModel.apiErrors.value = it }, onSuccess = { viewModel.sessionRepository.setUser(it) })
            }
        })
    }

    override fun loadData() {
        launchJob {
            val txtSubmit = viewBinding.btnConfirmCodeSubmit
            // throttleFirst lets only the first tap in each 1000 ms window pass: taps at 0, 400
            // and 1200 ms yield the ones at 0 and 1200. Every passing tap refreshes the field
            // error, but the code is submitted only when it has six or more characters.
            Observable.create(ClickSubscriber(txtSubmit, ConfirmCallback(this), 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showSmsError()
                    if (isSmsCodeValid()) {
                        SubmitCodeClick(this@ConfirmCodeFragment)(txtSubmit)
                    }
                }
        }
        launchJob {
            val txtSendSms = viewBinding.btnCodeSmsResend
            val listener = object : ClickThrottle.NetworkUnavailableListener {
                override fun onNetworkUnavailable() {
                    refresh()
                }
            }
            Observable.create(ClickSubscriber(txtSendSms, listener, 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The selected flag, which the countdown observer sets only at zero seconds,
                    // gates resending; taps before then do nothing.
                    if (txtSendSms.isSelected) {
                        SendSmsClick(this@ConfirmCodeFragment)(txtSendSms)
                    }
                }
        }
    }

    override fun onActivate() {
        // Both toolbar callbacks check maintenance before navigating, to CREATE_CARD here and to
        // ALREADY_CARD in onSkip.
        viewModel.checkMaintenance()
        viewModel.navigate(CardRegistrationStep.CREATE_CARD)
    }

    override fun onSkip() {
        viewModel.checkMaintenance()
        viewModel.navigate(CardRegistrationStep.ALREADY_CARD)
    }


    override fun showLoading2() {
        // Clears the field error only while the code field has focus.
        if (viewBinding.edtCodeSms.hasFocus()) {
            viewBinding.tilCodeSms.run { error = null }
        }
    }

    override fun hideLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            // Re-shows the length error only when the focused field holds text, so an empty field
            // stays free of errors.
            if (viewBinding.edtCodeSms.length() > 0) {
                showSmsError()
            }
        }
    }

    // Returns an error message for a code shorter than six digits, otherwise an empty string
    private fun validateSms(sms: String, context: Context): String {
        return when {
            // Only length is checked, not whether the characters are digits: "12345" yields the
            // message, while "abcdef" yields an empty string.
            sms.length < 6 -> context.getString(R.string.msg_error_less_than_six_number)
            else -> ""
        }
    }

    internal fun isSmsCodeValid(): Boolean {
        val code = viewBinding.edtCodeSms.text.toString()
        // True when validateSms returns an empty string, that is, when the field holds six or more
        // characters.
        return validateSms(code, requireContext()) == ""
    }

    override fun createBinding(inflater: LayoutInflater): FragmentConfirmCodeLoginBinding {
        return FragmentConfirmCodeLoginBinding.inflate(inflater)
    }

    fun showSmsError() {
        // An empty field leaves any existing error untouched rather than showing the length
        // message.
        if (viewBinding.edtCodeSms.length() > 0) {
            val errorMessage = validateSms(viewBinding.edtCodeSms.text.toString(), requireContext())
            viewBinding.tilCodeSms.run { error = errorMessage }
        }
    }

    override fun onDestroy() {
        // Disposes the view model's pending subscriptions, including the countdown's, because the
        // activity-scoped view model outlives this fragment.
        viewModel.disposables.clear()
        viewModel.countdownDisposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        // Re-enables the link that was disabled when the web page opened, and resets the view
        // model's error result with postErrorResult(0, null).
        viewBinding.tvDescriptionCodeSmsResend.enableView()
        viewModel.postErrorResult(0, null)
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registered on every start and unregistered in onStop, so the receiver stays bound only
        // between those two calls.
        setupSmsListener()
    }

    override fun onStop() {
        super.onStop()
        context?.unregisterReceiver(getSmsReceiver())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a successful result for request code 100 is handled; any other result goes
            // straight to super.
            requestCode == 100
                    && resultCode == AppCompatActivity.RESULT_OK -> {
                if (data != null) {
                    // Get SMS message content
                    val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // Extract the one-time code from the message
                    val intent = message?.findSixDigitCode()
                    // A message with no code clears the field. Retrieval then restarts so that
                    // another SMS can be caught.
                    viewBinding.edtCodeSms?.setText(intent ?: "")
                    startSmsRetriever(viewModel.phoneSmsLink)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
