/*
 * An SMS one-time-code entry screen for a charge flow: it fills the code from the SMS Retriever
 * result, checks its length, sends it for verification and navigates to the amount-input screen
 * when a verification event arrives. Verification runs in the screen-local SmsCodeInputViewModel.
 * Its loading and API-error LiveData are forwarded into the shared BratenexChargeVM. The
 * base-class hooks setupViews, observeData and loadData split the wiring. onStart registers the
 * SMS listener and resumes the countdown, and onStop unregisters that receiver and clears the view
 * model's disposables, so the two must stay paired.
 */
package jp.velmero.feature.charge.bratenex.fragment

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.sms2.BaseSmsFragment
import ui.contract.ToolbarCallbacks
import app.ui.dialog.MultiClickListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.databinding.TextInputFormBinding
import app.extensions.findSixDigitCode
import app.extensions.setClickablePart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import app.changephone.FragmentFocusListener
import app.bratenex.OpenSmsHelpLambda
import app.bratenex.SmsCodeEditorActionListener
import app.bratenex.SmsCodeTextWatcher
import app.bratenex.SmsValidFilterCollector
import app.format.NotifyObserver
import app.format.ClickSubscriber
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.FunctionAdapter
import app.charge.bratenex.BratenexChargeVM
import app.charge.bratenex.SmsCodeInputViewModel
import app.charge.bratenex.VerifyOtpJob
import java.util.concurrent.TimeUnit

class BratenexSmsCodeInputFragment : BaseSmsFragment<TextInputFormBinding, BratenexChargeVM>(), ToolbarCallbacks {

    /**
     * The getter is renamed because its default JVM name would clash with the explicit
     * getSmsCodeViewModel() function below.
     */
    @get:JvmName("smsCodeViewModelDelegate") private val smsCodeViewModel: SmsCodeInputViewModel by viewModel()

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the flow's other screens see the
     * loading and error values forwarded here.
     */
    override val viewModel: BratenexChargeVM by sharedViewModel()

    /** The screen's binding, for the handlers of this screen. */
    val viewBinding: TextInputFormBinding get() = binding

    fun getSmsCodeViewModel(): SmsCodeInputViewModel =
        smsCodeViewModel

    override fun setupViews() {
        viewBinding.inputContainer.listenerKeyboard = this
        startSmsRetriever(null)
        val text_link_color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // Only the text_here substring of the helper text becomes a link in the primary colour,
        // and tapping it is handled by OpenSmsHelpLambda.
        viewBinding.helperText.setClickablePart(
            text_link_color,
            resources.getString(R.string.text_here),
            OpenSmsHelpLambda(this)
        )

        viewBinding.inputField.requestFocus()

        viewBinding.inputContainer.setOnClickListener(MultiClickListener(this, 11))
        viewBinding.inputField.setOnFocusChangeListener(
            FragmentFocusListener(
                this,
                7
            )
        )
        viewBinding.inputField.setOnEditorActionListener(
            SmsCodeEditorActionListener(
                viewBinding.inputField,
                this
            )
        )
        viewBinding.inputField.addTextChangedListener(SmsCodeTextWatcher(this))
    }

    override fun observeData() {
        // Forwarding lets the shared view model reflect this screen's request state.
        getSmsCodeViewModel().loading.observe(viewLifecycleOwner, NotifyObserver { state: Boolean ->
            viewModel.loading.setValue(state)
        })

        getSmsCodeViewModel().apiErrors.observe(viewLifecycleOwner, NotifyObserver {
            viewModel.apiErrors.setValue(it)
        })

        // repeatOnLifecycle runs on the fragment's lifecycle here, so collection is cancelled on
        // stop and restarted on each start; no navigation is attempted while the screen is
        // stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            this@BratenexSmsCodeInputFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getSmsCodeViewModel().events.collect(SmsValidFilterCollector<Boolean>(SmsStateCollector(this@BratenexSmsCodeInputFragment)))
            }
        }
    }

    override fun loadData() {
        viewBinding.submitButton.viewClick.setOnClickListener(object : android.view.View.OnClickListener {
            private var lastClickTime: Long = 0
            override fun onClick(v: android.view.View) {
                val currentClickTime = System.currentTimeMillis()
                // Example: a tap at 1000 ms is accepted, and a tap at 1250 ms is ignored.
                // lastClickTime changes only on accepted taps, so a further tap at 1350 ms (350 ms
                // after 1000) is accepted. The first tap always passes because lastClickTime
                // starts at 0.
                if (currentClickTime - lastClickTime <= 300) { // 300ms 以内の連続タップを無視
                    return
                }
                lastClickTime = currentClickTime
                submitSmsCode(viewBinding.inputField.text.toString())
            }
        })


        launchJob {
            // Resend button clicks, at most one per second, delivered on the main thread
            val click = Observable.create(ClickSubscriber(viewBinding.titleText, SmsCodeInputCallback(this@BratenexSmsCodeInputFragment), 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())

            // Each throttled click on titleText is handed to SubmitClickHandler together with the
            // view that was clicked.
            val submit = FunctionAdapter(18) { SubmitClickHandler(this@BratenexSmsCodeInputFragment)(it as View) }

            click.subscribe(submit)
        }
    }

    fun submitSmsCode(code: String) {
        val vm = getSmsCodeViewModel()
        // The IO-dispatched job is tied to the view model's scope, not to this view. Its outcome
        // returns through the view model's loading, apiErrors and events.
        vm.viewModelScope.launch(Dispatchers.IO) { VerifyOtpJob(vm, code).run() }
    }

    /**
     * Empty input leaves any existing error as it is. For example, "12345" gets the less-than-six
     * message, and six or more characters get an empty error text.
     */
    fun validateSmsCode(sms: String) {
        if (sms.isNotEmpty()) {
            val context = requireContext()
            var error = ""
            if (sms.length < 6) {
                error = context.getString(R.string.msg_error_less_than_six_number)
            }
            viewBinding.inputLayout.setError(error)
        }
    }

    /**
     * Any error is cleared only while the field has focus.
     */
    override fun showLoading2() {
        if (viewBinding.inputField.hasFocus()) {
            viewBinding.inputLayout.setError(null)
        }
    }

    /**
     * After loading ends, the current text is checked again, and only while the field has focus.
     */
    override fun hideLoading2() {
        if (viewBinding.inputField.hasFocus()) {
            validateSmsCode(viewBinding.inputField.text.toString())
        }
    }

    private class SmsStateCollector(private val fragment: BratenexSmsCodeInputFragment) : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored, so every event that reaches this collector causes
         * navigation.
         */
        override suspend fun emit(value: Boolean) {
            with(fragment) {
                findNavController().navigate(R.id.action_bratenexSmsCodeInputFragment_to_bratenexChargeAmountInputFragment)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: android.content.Intent?
    ) {
        // Only an OK result with data for request 100 is handled. The six-digit code found in the
        // message, or an empty text if none is found, replaces the field. The retriever is then
        // restarted for the next SMS.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code = message?.findSixDigitCode()
            viewBinding.inputField.setText(code ?: "")
            startSmsRetriever(null)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        setupSmsListener()
        getSmsCodeViewModel().run {
            val interval = timerCountdownRepository.getElapsedTime("KEY_BRATENEX_SMS_CODE_COUNT_DOWN")
            // Integer division turns the stored milliseconds into seconds, for example 4500 into
            // 4. A null elapsed time stays null.
            val intervalS = interval?.div(1000)
            startCountdown(false, intervalS)
        }
    }

    override fun onStop() {
        super.onStop()
        // This undoes the registration made by setupSmsListener in onStart.
        context?.unregisterReceiver(getSmsReceiver())
        getSmsCodeViewModel().disposables2.clear()
    }
    override fun createBinding(inflater: LayoutInflater): TextInputFormBinding {
        // The view is inflated without a parent. Setting lifecycleOwner keeps LiveData bindings
        // live, and the layout binds to the screen-local view model rather than the shared one.
        return DataBindingUtil.inflate<TextInputFormBinding>(inflater, R.layout.fragment_bratenex_sms_code_input, null, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = getSmsCodeViewModel()
        }
    }
}
