/*
 * Drives the step of the phone change flow where the user enters the current phone number,
 * password and uno. Text and focus listeners keep the submit button and the field highlighting in
 * step with the input. A throttled submit stores the entered values in the activity-scoped view
 * model and then calls fillInfoChangePhoneNumber. Moves to other steps go through
 * viewModel.setStep, from the two clickable link texts, the header view and a successful
 * pre-verify result. Because the view model outlives this fragment, onResume reads the saved form
 * back into the fields.
 */
package app.changephone

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import jp.velmero.R
import jp.velmero.core.data.models.ChangePhoneModel
import jp.velmero.core.data.models.PhoneNoPreVerifyModel
import app.sms2.BaseSmsFragment
import app.format.ClickSubscriber
import app.format.ClickThrottle
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.TextChangeWatcher
import app.format.ViewClickSubscriber
import app.extensions.enableView
import app.extensions.hideKeyboardOfFragment
import app.extensions.setClickablePart
import ui.contract.ToolbarCallbacks
import navigation.flow.PhoneChangeStep
import app.databinding.ChangePhoneBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChangePhoneNumberFragment :
    BaseSmsFragment<ChangePhoneBinding, ChangePhoneViewModel>(),
    ToolbarCallbacks {
    /**
     * Scoped to the host activity, so every step fragment of the flow shares the same
     * changePhoneModel, step and results.
     */
    override val viewModel: ChangePhoneViewModel by activityViewModel()

    /**
     * The cast is unchecked, so a wrong type argument fails with a ClassCastException where the
     * result is used, not inside this call.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewBinding> binding(): T = binding as T

    val viewBinding get() = binding

    /**
     * Each validator returns an empty string when its input passes, so the form is valid only when
     * all three messages are empty. It reads the current text of every field, so an edit in one
     * field rechecks the other two as well.
     */
    fun isFormValid(): Boolean {
        val isPhoneValid =
            InputValidator.validatePhoneNumber(requireContext(), binding<ChangePhoneBinding>().edtPhoneNumberOld.text.toString()) == ""
        val isPasswordValid =
            InputValidator.validatePassword(requireContext(), binding<ChangePhoneBinding>().edtPassword.text.toString()) == ""
        val isUnoValid = InputValidator.validateUno(requireContext(), binding<ChangePhoneBinding>().edtUno.text.toString()) == ""

        return isPhoneValid && isPasswordValid && isUnoValid
    }

    override fun setupViews() {
        // Registers this fragment as the keyboard listener of the root layout.
        binding<ChangePhoneBinding>().layoutRoot.listenerKeyboard = this
        // Only the text_here part of the label is tappable and drawn in colorPrimary; a tap moves
        // the flow to the reset password step.
        binding<ChangePhoneBinding>().tvResetPassword.setClickablePart(ContextCompat.getColor(requireContext(), R.color.colorPrimary), resources.getString(R.string.text_here)) {
            viewModel.setStep(PhoneChangeStep.INPUT_RESET_PASSWORD)
        }
        binding<ChangePhoneBinding>().tvUno.setClickablePart(ContextCompat.getColor(requireContext(), R.color.colorPrimary), resources.getString(R.string.text_here)) {
            viewModel.setStep(PhoneChangeStep.INPUT_UNO_LINK)
        }
        // A tap on empty space clears focus from all three fields, which also turns off their
        // highlight through the focus listeners below, and then hides the keyboard.
        binding<ChangePhoneBinding>().layoutRoot.setOnClickListener {
            binding<ChangePhoneBinding>().edtPhoneNumberOld.clearFocus()
            binding<ChangePhoneBinding>().edtPassword.clearFocus()
            binding<ChangePhoneBinding>().edtUno.clearFocus()
            hideKeyboardOfFragment()
        }

        // The surrounding input layout is marked selected exactly while its field holds focus, so
        // the highlight follows the caret from field to field.
        binding<ChangePhoneBinding>().edtPhoneNumberOld.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                binding<ChangePhoneBinding>().tilPhone.isSelected = true
            } else {
                binding<ChangePhoneBinding>().tilPhone.isSelected = false
            }
        }
        binding<ChangePhoneBinding>().edtPassword.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                binding<ChangePhoneBinding>().tilPassword.isSelected = true
            } else {
                binding<ChangePhoneBinding>().tilPassword.isSelected = false
            }
        }
        binding<ChangePhoneBinding>().edtUno.setOnFocusChangeListener { view, hasFocus ->
            if (view.hasFocus()) {
                binding<ChangePhoneBinding>().tilUno.isSelected = true
            } else {
                binding<ChangePhoneBinding>().tilUno.isSelected = false
            }
        }

        // Done on the uno field, the last of the three, closes the keyboard. Returning true
        // consumes the action, and any other action returns false so the default handling still
        // runs.
        binding<ChangePhoneBinding>().edtUno.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding<ChangePhoneBinding>().edtUno.clearFocus()
                hideKeyboardOfFragment()
                return@setOnEditorActionListener true
            }
            false
        }

        // Each field re-evaluates the submit button state on every text change.
        launchJob {
            // Each field gets its own subject fed by a TextChangeWatcher. The mapped message picks
            // no branch that differs, because both branches set the button from isFormValid(),
            // which checks all three fields.
            val editText = binding<ChangePhoneBinding>().edtPhoneNumberOld
            val input = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(input))
            input
                .map { InputValidator.validatePhoneNumber(requireContext(), it) }
                .subscribeBy(onNext = {
                    if (it == "") {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    } else {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    }
                })
        }

        // The same wiring for the password field, so a password edit also rechecks the phone
        // number and uno.
        launchJob {
            val editText = binding<ChangePhoneBinding>().edtPassword
            val input = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(input))
            input
                .map { InputValidator.validatePassword(requireContext(), it) }
                .subscribeBy(onNext = {
                    if (it == "") {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    } else {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    }
                })
        }

        // The same wiring for the uno field.
        launchJob {
            val editText = binding<ChangePhoneBinding>().edtUno
            val input = PublishSubject.create<String>()
            editText.addTextChangedListener(TextChangeWatcher(input))
            input
                .map { InputValidator.validateUno(requireContext(), it) }
                .subscribeBy(onNext = {
                    if (it == "") {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    } else {
                        binding<ChangePhoneBinding>().btnSubmit.setButtonSelected(isFormValid())
                    }
                })
        }
    }

    /**
     * A pre-verify result moves the flow to the step for the new phone number. Errors from the
     * view model are handed to showApiError.
     */
    override fun observeData() {
        with(viewModel) {
            preVerifyResult.observe(this@ChangePhoneNumberFragment, NotifyObserver<PhoneNoPreVerifyModel> {
                viewModel.setStep(PhoneChangeStep.INPUT_NEW_PHONE_NUMBER)
            })
            error.observe(this@ChangePhoneNumberFragment, NotifyObserver<Throwable> {
                showApiError(it)
            })
        }
    }

    override fun loadData() {
        // throttleFirst passes the first click and drops any others within the next 1000 ms on the
        // main thread. For example, taps at 0 ms and 400 ms submit once, and a tap at 1200 ms
        // submits again. The listener hides the keyboard when ClickSubscriber reports no network.
        launchJob {
            // BottomButton click handling
            Observable.create(ClickSubscriber(binding<ChangePhoneBinding>().btnSubmit.getViewClick(), object : ClickThrottle.NetworkUnavailableListener {
                override fun onNetworkUnavailable() = hideKeyboardOfFragment()
            }, 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The form is kept in the view model, which sends it and restores it on return.
                    viewModel.changePhoneModel.value = ChangePhoneModel(
                        binding<ChangePhoneBinding>().edtPhoneNumberOld.text.toString(),
                        binding<ChangePhoneBinding>().edtPassword.text.toString(),
                        binding<ChangePhoneBinding>().edtUno.text.toString()
                    )
                    // The host activity must be an AppCompatActivity, or this cast throws.
                    viewModel.fillInfoChangePhoneNumber(activity as AppCompatActivity)
                }
        }
        // Taps on the uno header view open the uno information step, with the same 1000 ms
        // throttle as submit.
        launchJob {
            // Header information click handling
            Observable.create(ViewClickSubscriber(binding<ChangePhoneBinding>().viewUnoHeaderInformation))
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.setStep(PhoneChangeStep.INPUT_UNO_INFORMATION)
                }
        }
    }

    /**
     * Runs only for a non-empty field, so clearing the field leaves any earlier error on the
     * layout unchanged. A passing value gives an empty message rather than null.
     */
    fun validatePassword() {
        if (binding<ChangePhoneBinding>().edtPassword.length() > 0) {
            val password = binding<ChangePhoneBinding>().edtPassword.text.toString()
            val errorPassword: String? = InputValidator.validatePassword(requireContext(), password)
            binding<ChangePhoneBinding>().tilPassword.error = errorPassword
        }
    }

    /**
     * Same rule as validatePassword, applied to the old phone number and tilPhone.
     */
    fun validatePhoneNumber() {
        if (binding<ChangePhoneBinding>().edtPhoneNumberOld.length() > 0) {
            val phoneNumber = binding<ChangePhoneBinding>().edtPhoneNumberOld.text.toString()
            val errorPhoneNumber: String? =
                InputValidator.validatePhoneNumber(requireContext(), phoneNumber)
            binding<ChangePhoneBinding>().tilPhone.error = errorPhoneNumber
        }
    }

    /**
     * Same rule as validatePassword, applied to the uno field and tilUno.
     */
    fun validateUno() {
        if (binding<ChangePhoneBinding>().edtUno.length() > 0) {
            val uno = binding<ChangePhoneBinding>().edtUno.text.toString()
            val errorUno: String? = InputValidator.validateUno(requireContext(), uno)
            binding<ChangePhoneBinding>().tilUno.error = errorUno
        }
    }

    /**
     * Clears the error only on the field that holds focus, so the messages on the other fields
     * stay visible.
     */
    override fun showLoading2() {
        if (binding<ChangePhoneBinding>().edtPhoneNumberOld.hasFocus()) {
            binding<ChangePhoneBinding>().tilPhone.error = null
        }
        if (binding<ChangePhoneBinding>().edtPassword.hasFocus()) {
            binding<ChangePhoneBinding>().tilPassword.error = null
        }
        if (binding<ChangePhoneBinding>().edtUno.hasFocus()) {
            binding<ChangePhoneBinding>().tilUno.error = null
        }
    }

    /**
     * Re-validates only the focused field, and only when it holds text, so an empty field never
     * gets an error from here.
     */
    override fun hideLoading2() {
        if (binding<ChangePhoneBinding>().edtPhoneNumberOld.hasFocus()) {
            if (binding<ChangePhoneBinding>().edtPhoneNumberOld.length() > 0) {
                validatePhoneNumber()
            }
        }

        if (binding<ChangePhoneBinding>().edtPassword.hasFocus()) {
            if (binding<ChangePhoneBinding>().edtPassword.length() > 0) {
                validatePassword()
            }
        }
        if (binding<ChangePhoneBinding>().edtUno.hasFocus()) {
            if (binding<ChangePhoneBinding>().edtUno.length() > 0) {
                validateUno()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both link texts are enabled again each time the fragment resumes.
        binding<ChangePhoneBinding>().tvResetPassword.enableView()
        binding<ChangePhoneBinding>().tvUno.enableView()
        // Restores the form that submit saved in the view model, so returning to this step shows
        // the earlier input. A null value is written as "". setText fires the text watchers, so
        // the submit button state is recomputed as well.
        val change_phone = viewModel.changePhoneModel.value
        if (change_phone != null) {
            binding<ChangePhoneBinding>().edtPhoneNumberOld.setText(change_phone.phoneNumber ?: "")
            binding<ChangePhoneBinding>().edtPassword.setText(change_phone.password ?: "")
            binding<ChangePhoneBinding>().edtUno.setText(change_phone.uno ?: "")
        }
    }

    /**
     * Inflated without a parent view.
     */
    override fun createBinding(inflater: LayoutInflater): ChangePhoneBinding =
        ChangePhoneBinding.inflate(inflater)

    companion object {
        const val initialState = 0
    }
}
