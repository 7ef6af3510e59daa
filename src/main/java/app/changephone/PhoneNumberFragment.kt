/*
 * Screen where the user enters a new phone number in the change-phone flow. setupViews wires the
 * click, focus, editor-action and text-change handlers. loadData turns submit-button taps into a
 * throttled stream that runs ChangePhoneConfirmAction on the main thread. The input checks live in
 * validatePhoneNumber, and showLoading2 and hideLoading2 clear or re-run them while the field has
 * focus. The view model is activity-scoped, so its state is shared with the other fragments of the
 * same activity.
 */
package app.changephone

import android.text.TextUtils
import android.view.LayoutInflater
import binding.PhoneNumberBinding
import ui.contract.ToolbarCallbacks
import app.ui.dialog.MultiClickListener
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import jp.velmero.R
import app.listeners.SwitchClickListener
import app.listeners.SwitchFocusListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.sms2.BaseSmsFragment
import java.util.concurrent.TimeUnit

class PhoneNumberFragment :
    BaseSmsFragment<PhoneNumberBinding, ChangePhoneViewModel>(),
    ToolbarCallbacks {

    val viewBinding: PhoneNumberBinding get() = binding
    /**
     * Koin's activityViewModel scopes this to the host activity, so helpers such as
     * DialogConfirmCallback and SmsSentLambda read and write this same instance through viewModel.
     */
    private val changePhoneViewModel by activityViewModel<ChangePhoneViewModel>()

    // True when the validator reports no error for the entered number
    fun isPhoneNumberEmpty(): Boolean {
        val phoneNumber = binding.phoneInput.text.toString()
        return InputValidator.validatePhoneNumber(requireContext(), phoneNumber) == ""
    }

    override fun setupViews() {
        with(binding) {
            rootView.listenerKeyboard = this@PhoneNumberFragment
            phoneInput.requestFocus()

            // The submit button starts selected only when the field already holds the view model's
            // initialPhone; otherwise its state is left as inflated.
            if (changePhoneViewModel.initialPhone == phoneInput.text.toString()) {
                submitButton.setButtonSelected(true)
            }

            rootView.setOnClickListener(
                MultiClickListener(this@PhoneNumberFragment, 3)
            )

            phoneInput.setOnClickListener(
                SwitchClickListener(this@PhoneNumberFragment, 3)
            )

            phoneInput.onFocusChangeListener =
                SwitchFocusListener(this@PhoneNumberFragment, 1)

            phoneInput.setOnEditorActionListener(
                EditorActionHandler2(this@PhoneNumberFragment, 0)
            )
        }

        launchJob(TextChangeFlowInitializer(this))
    }

    override fun observeData() {
        changePhoneViewModel.error.observe(this, NotifyObserver<Throwable> { showApiError(it) })
    }

    override fun loadData() {
        launchJob {
            val viewClick = binding.submitButton.viewClick
            // Passed to ClickSubscriber; its onNetworkUnavailable calls refresh on this fragment.
            val callback = PhoneNumberConfirmCallback(this)
            // Repeated taps within one second are ignored
            Observable.create(ClickSubscriber(viewClick, callback, 0))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChangePhoneConfirmAction(this)::invoke)
        }
    }

    override val viewModel: ChangePhoneViewModel get() {
        return changePhoneViewModel
    }

    fun validatePhoneNumber(): Boolean {
        val view = binding.phoneInput
        val phoneNumber = view.text.toString()

        // Length is checked before digits, so "12345" reports the length message, while the
        // 11-character "1234567890a" reports the digits-only message; an 11-digit string passes. A
        // passing number leaves phoneLayout.error as it was.
        when {
            phoneNumber.length != 11 -> {
                val msg = view.resources.getString(R.string.text_phone_number_length_validate)
                binding.phoneLayout.error = msg
                return false
            }

            !TextUtils.isDigitsOnly(phoneNumber) -> {
                val msg = view.resources.getString(R.string.msg_is_digit_phone_number_only_validate)
                binding.phoneLayout.error = msg
                return false
            }
        }

        return true
    }

    override fun showLoading2() {
        if (binding.phoneInput.hasFocus()) {
            binding.phoneLayout.error = null
        }
    }

    override fun hideLoading2() {
        with(binding) {
            // Validation is skipped when the field lacks focus or is empty, so an untouched empty
            // field shows no error.
            if (!phoneInput.hasFocus()) return
            if (phoneInput.text.toString().isEmpty()) return
            validatePhoneNumber()
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): PhoneNumberBinding {
        return PhoneNumberBinding.inflate(layoutInflater)
    }

    companion object {
        const val requestCode = 0x00
    }
}
