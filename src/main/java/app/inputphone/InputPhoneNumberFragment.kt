/*
 * Shows the phone number entry screen, backed by the activity-scoped ResetPasswordViewModel.
 * setupViews attaches the listeners, observeData shows API errors, and loadData throttles submit
 * clicks and passes them to SubmitCodeClickHandler. createBinding builds the view binding by hand
 * and throws if a required view is absent. While the phone field has focus, its error is cleared
 * when loading starts and recomputed when loading ends.
 */
package app.inputphone

import androidx.appcompat.widget.AppCompatTextView
import app.auth.resetpassword.ResetPasswordViewModel
import app.card.ui.ViewClickListener
import app.changephone.EditorActionHandler
import app.changephone.FocusChangeHandler
import app.databinding.FragmentInputPhoneNumberBinding
import app.format.ClickSubscriber
import app.format.InputValidator
import app.format.NotifyObserver
import app.sms2.BaseSmsFragment
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import jp.velmero.R
import jp.velmero.core.widget.viewInApp.BottomButton
import jp.velmero.core.widget.viewInApp.layouts.CustomLinearLayout
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.contract.ToolbarCallbacks
import androidx.datastore.preferences.protobuf.i1_2

class InputPhoneNumberFragment : BaseSmsFragment<FragmentInputPhoneNumberBinding, ResetPasswordViewModel>(), ToolbarCallbacks {

    /**
     * The view model is scoped to the host activity, so other fragments of that activity share its
     * state.
     */
    override val viewModel: ResetPasswordViewModel by activityViewModel()


    override fun setupViews() {
        binding.layout.listenerKeyboard = this
        binding.layout.setOnClickListener(ViewClickListener(this, 5))
        binding.edtPhoneNumber.onFocusChangeListener = FocusChangeHandler(this, 2)
        binding.edtPhoneNumber.setOnEditorActionListener(EditorActionHandler(this, 1))
        launchJob(PhoneInputInitializer(this))
    }

    override fun observeData() {
        viewModel.apiErrors.observe(this, NotifyObserver {
            showApiError(it)
        })
    }

    override fun loadData() {
        launchJob {
            val viewClick = binding.btnSubmit.viewClick
            // Ignore repeated taps on the submit button within one second
            val clicks = Observable.create(ClickSubscriber(viewClick, ConfirmCallback(this), 0))
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            val onClick = SubmitCodeClickHandler(this)
            // Each click that passes the throttle goes to SubmitCodeClickHandler, which was given
            // this fragment.
            clicks.subscribe { onClick(it) }
        }
    }

    companion object {
        const val ZERO_VALUE = 0
        /**
         * Declared in the companion as an extension, so it reads this fragment's binding; it is
         * true only when validatePhoneNumber returns an empty string for the current text.
         */
        val InputPhoneNumberFragment.isPhoneNumberValid: Boolean
            get() {
                val phone = binding.edtPhoneNumber.text.toString()
                val viewModel = viewModel
                // The result of this comparison does not affect the return value
                phone == viewModel.statusMessage.value.toString()
                return InputValidator.validatePhoneNumber(
                    requireContext(),
                    phone
                ) == ""
            }


    }

    override fun createBinding(layoutInflater: LayoutInflater): FragmentInputPhoneNumberBinding {
        val view = layoutInflater.inflate(R.layout.fragment_input_phone_number, null, false)
        // id is set before each lookup, so the failing id is the one in the error message. If the
        // edtPhoneNumber result is null, id stays at R.id.edtPhoneNumber and the exception names
        // that resource.
        var id = R.id.btnSubmit
        val btnSubmit = i1_2.l(view, id) as BottomButton?
        if (btnSubmit != null) {
            id = R.id.edtPhoneNumber
            val edtPhoneNumber = i1_2.l(view, id) as TextInputEditText?
            if (edtPhoneNumber != null) {
                // The root is cast without a check, so any other root type throws
                // ClassCastException; it fills both the root and the layout fields of the binding.
                val layout = view as CustomLinearLayout
                id = R.id.tilPhone
                val tilPhone = i1_2.l(view, id) as TextInputLayout?
                if (tilPhone != null) {
                    id = R.id.tvDescription
                    // These two text views are only checked for presence; the binding does not
                    // keep them.
                    if (i1_2.l(view, id) as AppCompatTextView? != null) {
                        id = R.id.tvHeaderInputPhoneNumber
                        if (i1_2.l(view, id) as AppCompatTextView? != null) {
                            return FragmentInputPhoneNumberBinding(layout, btnSubmit, edtPhoneNumber, layout, tilPhone)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun showValidationError() {
        // An empty field gets no message, so blank input is never flagged here.
        if (binding.edtPhoneNumber.length() > 0) {
            binding.tilPhone.error = InputValidator.validatePhoneNumber(
                requireContext(),
                binding.edtPhoneNumber.text.toString()
            )
        }
    }

    override fun showLoading2() {
        if (binding.edtPhoneNumber.hasFocus()) {
            binding.tilPhone.error = null
        }
    }

    override fun hideLoading2() {
        if (binding.edtPhoneNumber.hasFocus()) {
            // For a focused, non-empty field, the error is recomputed once loading ends.
            if (binding.edtPhoneNumber.length() > 0) {
                showValidationError()
            }

        }
    }

    override fun onResume() {
        // This runs on every resume, not only the first, so the view model gets postErrorResult(0,
        // null) each time the fragment returns.
        viewModel.postErrorResult(0, null)
        super.onResume()
    }
}
