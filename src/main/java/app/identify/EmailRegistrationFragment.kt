package app.identify

import android.util.Patterns
import android.view.LayoutInflater
import app.changephone.EditorActionHandler3
import app.changephone.FragmentFocusListener
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.identify.binding.EmailInputBinding
import app.observe.subscribeSingle
import app.sms2.BaseSmsFragment
import app.ui.ViewClickListener
import app.ui.dialog.MultiClickListener
import io.reactivex.disposables.Disposable
import jp.velmero.R
import navigation.flow.IdentifyStep
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Card issuance step where the user enters the e-mail address for the card. The address is
 * registered for the card, a one-time code is sent to it, and the flow moves on to CONFIRM_EMAIL.
 */
class EmailRegistrationFragment : BaseSmsFragment<EmailInputBinding, IdentifyViewModel>() {

    /**
     * Shared with the other identify steps of the same activity.
     */
    override val viewModel: IdentifyViewModel by activityViewModel()

    /**
     * The binding while the view exists; null once the view is destroyed.
     */
    val binding2: EmailInputBinding? get() = view?.let { binding }

    override fun createBinding(inflater: LayoutInflater): EmailInputBinding =
        EmailInputBinding.inflate(inflater)

    override fun setupViews() {
        // Each change readies Next for a valid address or greys it.
        addDisposable { EmailTextObserverFactory(this)() as Disposable }
        // A previously entered address is shown again.
        viewModel.timerCountdownRepository.getEmail()?.let { binding.emailInput.setText(it) }
        binding.emailInput.onFocusChangeListener = FragmentFocusListener(this, 6)
        binding.emailInput.setOnClickListener(ViewClickListener(this, 7))
        binding.emailInput.setOnEditorActionListener(EditorActionHandler3(this, 5))
        binding.btnNext.viewClick.setOnClickListener(MultiClickListener(this, 9))
    }

    override fun observeData() {}

    override fun loadData() {}

    companion object {
        fun getBinding(fragment: EmailRegistrationFragment): EmailInputBinding = fragment.binding

        /** True when the field holds an address that can be sent. */
        fun validateEmail(fragment: EmailRegistrationFragment): Boolean =
            fragment.emailError(fragment.binding.emailInput.text.toString()).isEmpty()
    }

    private fun emailError(email: String): String =
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            getString(R.string.text_email_validate)
        } else {
            ""
        }

    /**
     * Shows the error for a non-empty field; an empty field keeps its current error.
     */
    fun validateEmailInput() {
        val email = binding.emailInput.text.toString()
        if (email.isNotEmpty()) {
            binding.emailLayout.error = emailError(email)
        }
        binding.btnNext.setButtonSelected(emailError(email).isEmpty())
    }

    /**
     * Registers the address for the loaded card, then sends the one-time code to it. An invalid
     * address is only shown as an error.
     */
    fun submitEmail() {
        val email = binding.emailInput.text.toString()
        if (emailError(email).isNotEmpty()) {
            validateEmailInput()
            return
        }
        launchJob {
            viewModel.telsaVoRepository.updateEmail(viewModel.getCardId(), email)
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLiveData(viewModel.loading)
                .subscribe({
                    viewModel.timerCountdownRepository.saveEmail(email)
                    launchJob {
                        viewModel.loadCard().subscribeSingle(onError = { showApiError(it) }) {
                            viewModel.checkEmailNavigation(IdentifyStep.CONFIRM_EMAIL)
                            viewModel.startCountdown(0L)
                        }
                    }
                }, { showApiError(it) })
        }
    }
}
