/*
 * Runs the registration-number entry screen: it prefills the field from the shared card model,
 * wires the field's handlers and turns view-model events into UI changes. The resend button
 * follows remainingSecondsLiveData, which a one-second countdown, restarted on each card-loaded
 * event, keeps updating. Submit, resend and information taps are each throttled and sent to their
 * own click handlers. The field's error is cleared by showLoading2 and re-checked by hideLoading2,
 * both only while the field has focus.
 */
package app.campaign.birthday

import android.annotation.SuppressLint
import android.view.LayoutInflater
import app.dorvotor.AmountObserver
import app.dorvotor.DorvoTorViewModel
import app.dorvotor.LogLongConsumer
import app.dorvotor.NonNegativeFilter
import app.dorvotor.ObserverRouter
import app.dorvotor.RemainingSecondsMapper
import app.changephone.EditorActionHandler3
import app.changephone.FragmentFocusListener
import app.dialog.RxFunctionAdapter
import app.extensions.popBackStackIfPossible
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ViewClickSubscriber
import app.sms2.BaseSmsFragment
import app.ui.MiscUtils
import app.ui.ViewClickListener
import app.ui.dialog.MultiClickListener
import jp.velmero.R
import jp.velmero.databinding.FragmentDorvoTorRegisterNumberBinding
import jp.velmero.feature.card.seven_bank_campaign.DorvoTorActivity
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class RegisterNumberFragment : BaseSmsFragment<FragmentDorvoTorRegisterNumberBinding, DorvoTorViewModel>(), ToolbarCallbacks {

    /**
     * Activity-scoped, so card data, the countdown and its disposables are shared with the hosting
     * activity and outlive this fragment.
     */
    override val viewModel: DorvoTorViewModel by activityViewModel()

    /** The screen's binding, for the click and text handlers of this screen. */
    val viewBinding: FragmentDorvoTorRegisterNumberBinding get() = binding

    /**
     * Same check as the companion version, which handlers holding only a fragment reference can
     * call.
     */
    fun isValidRegisterNumber(): Boolean = isValidRegisterNumber(this)

    companion object {
        // Remaining-seconds value at which observeData treats the countdown as finished.
        const val DEFAULT_COUNT = 0

        fun viewBindingOf(fragment: RegisterNumberFragment): FragmentDorvoTorRegisterNumberBinding {
            return fragment.viewBinding
        }

        // The number counts as valid only when the validator returns an empty message; any other
        // message means invalid.
        fun isValidRegisterNumber(fragment: RegisterNumberFragment): Boolean {
            val registerNumber = fragment.viewBinding.edtCodeSms.text.toString()
            val validate = InputValidator.validateRegisterNumber(fragment.requireContext(), registerNumber)
            return validate == ""
        }

    }

    override fun createBinding(inflater: LayoutInflater): FragmentDorvoTorRegisterNumberBinding {
        return FragmentDorvoTorRegisterNumberBinding.inflate(inflater)

    }

    @SuppressLint("StringFormatMatches")
    override fun setupViews() {
        // With no card value yet the field keeps its text; a null registerNumber becomes an empty
        // field.
        val cardModel = viewModel.cardLiveData.value
        if (cardModel != null) {
            viewBinding.edtCodeSms.setText(cardModel.registerNumber ?: "")
        }
        viewBinding.root.listenerKeyboard = this
        viewBinding.tvInputCodeSmsHeader.text = getString(R.string.text_enter_your_registration_number)
        // Starts in the same selected state that observeData sets when no countdown is running.
        viewBinding.btnCodeSmsResend.isSelected = true
        viewBinding.root.setOnClickListener(MultiClickListener(this, 8))
        viewBinding.edtCodeSms.setOnFocusChangeListener(FragmentFocusListener(this, 5))
        viewBinding.edtCodeSms.setOnEditorActionListener(EditorActionHandler3(this, 4))
        viewBinding.edtCodeSms.setOnClickListener(ViewClickListener(this, 6))
        // Starts the edtCodeSms text-change flow; launchJob receives the Disposable that
        // CodeSmsFieldFlow returns.
        launchJob(CodeSmsFieldFlow((this)))



    }

    override fun observeData() {

        // Any value other than 0 or 300 counts as a running countdown: 120 puts 120 into the
        // countdown text and deselects the button, while 300 (set as a countdown starts) and 0
        // both show the resend label and select it.
        viewModel.remainingSecondsLiveData.observe(this, NotifyObserver { seconds: Long? ->
            if (seconds != DEFAULT_COUNT.toLong() && seconds != 300L) {
                viewBinding.btnCodeSmsResend.text = resources.getString(
                    R.string.text_description_code_sms_resend,
                    seconds.toString()
                )
                viewBinding.btnCodeSmsResend.isSelected = false
            } else {
                viewBinding.btnCodeSmsResend.text = resources.getString(
                    R.string.button_receive_registration_number_via_sms,
                )
                viewBinding.btnCodeSmsResend.isSelected = true
            }
        })

        viewModel.cardRegisteredLiveData.observe(this, NotifyObserver { registered: Boolean ->
            if (registered) {
                (activity as DorvoTorActivity).popBackStackIfPossible()
                // Reset so the flag is consumed once; left true, a later delivery of the same
                // value could pop the back stack again.
                viewModel.cardRegisteredLiveData.value = false

            }
        })
        viewModel.cardLoadedEvents.observe(this, NotifyObserver { loaded: Boolean ->
            if (loaded) {
                // Clearing countdownDisposables before adding the new subscription means a
                // repeated load restarts the timer instead of adding one beside it.
                val timerDisposables = viewModel.countdownDisposables
                timerDisposables.clear()
                viewModel.remainingSecondsLiveData.value = 300L
                // Emits 0, 1, 2, … once per second on the main thread; each tick passes
                // RemainingSecondsMapper, NonNegativeFilter and LogLongConsumer before
                // AmountObserver receives it.
                val ticks = Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                val remaining = ticks.map { RemainingSecondsMapper(it) }
                val filtered = remaining.filter { NonNegativeFilter(it) }
                val logged = filtered.doOnNext { LogLongConsumer(it) }
                val countdown = logged.doOnComplete { }
                timerDisposables.add(
                    countdown.subscribe(
                        RxFunctionAdapter(11, AmountObserver(viewModel)),
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION
                    )
                )
            }
        })
        viewModel.apiErrors.observe(
            this,
            ObserverRouter(this, 2)
        )

    }


    /**
     * Each lambda ends with the subscription's Disposable, the same shape CodeSmsFieldFlow gives
     * launchJob; submit clicks run RegistrationNumberClick and resend clicks run SmsSendClick.
     */
    override fun loadData() {
        launchJob {
            val submitButton = viewBinding.btnSubmit
            val networkCallback = RegisterNumberConfirmCallback(this)
            // Clicks pass through MiscUtils.throttleFirst with a 1000 ms window;
            // RegisterNumberConfirmCallback refreshes the fragment when there is no network.
            val clicks = MiscUtils.throttleFirst(
                Observable.create(ClickSubscriber(submitButton, networkCallback, 0)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            )
            clicks.subscribe(
                RxFunctionAdapter(11, RegistrationNumberClick(this)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }
        launchJob {
            val resendButton = viewBinding.btnCodeSmsResend
            // Same 1000 ms handling as submit; EmailSendCallback handles the no-network case.
            val networkCallback = EmailSendCallback(this)
            val clicks = MiscUtils.throttleFirst(
                Observable.create(ClickSubscriber(resendButton, networkCallback, 0)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            )
            clicks.subscribe(
                RxFunctionAdapter(11, SmsSendClick(this)),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        }
        // Unlike the two buttons, the information view has no network callback.
        launchJob {
            val informationView = viewBinding.viewInformationSmsCode
            val clicks = MiscUtils.throttleFirst(
                Observable.create(ViewClickSubscriber(informationView)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(source).throttleF\u2026dulers.mainThread()\n    )"
            )
            clicks.subscribe(RxFunctionAdapter(9, SmsInfoClick(this)), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }
    }

    /**
     * An empty field is not checked, so any earlier error on tilCodeSms stays as it was.
     */
    fun validateRegisterNumberInput() {
        if (MiscUtils.getTextLength(viewBinding.edtCodeSms) > 0) {
            val registerNumberText = viewBinding.edtCodeSms.text.toString()
            val registerNumberValidationResult = InputValidator.validateRegisterNumber(requireContext(), registerNumberText)
            viewBinding.tilCodeSms.error = registerNumberValidationResult
        }
    }

    /**
     * Without focus the existing error is left alone.
     */
    override fun showLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            viewBinding.tilCodeSms.error = null
        }
    }

    /**
     * Pairs with showLoading2: the error it cleared is recomputed from the current text.
     */
    override fun hideLoading2() {
        if (viewBinding.edtCodeSms.hasFocus()) {
            validateRegisterNumberInput()
        }
    }

    override fun onResume() {
        // Posts the registration-number text to the view model before the base class resumes.
        viewModel.postErrorResult(0, resources.getString(R.string.text_registration_number_new))
        super.onResume()
    }

}
