/*
 * Runs the password reset screen, which takes a new password, its confirmation and a birthday,
 * then sends them with the phone held by the activity-scoped view model. Focus changes and
 * BirthDayPickerListener keep field errors and the submit button's selected state current. A
 * throttled submit tap builds a SendCodeRequest only when isValidForm passes. The observed
 * sendCodeResult and apiErrors then drive navigation or an error display. The calendar and
 * datePicker fields are shared state, read and written by both this fragment and the listener.
 */
package app.inputphone

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import app.ui.dialog.DatePickerBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import navigation.flow.PasswordStep
import app.sms2.BaseSmsFragment
import app.format.DateTextUtils
import app.format.InputValidator
import app.format.NotifyObserver
import app.format.ClickSubscriber
import app.auth.resetpassword.ResetPasswordViewModel
import app.auth.resetpassword.SendCodeRequest
import app.databinding.ConfirmPasswordBinding

class ConfirmPasswordFragment : BaseSmsFragment<ConfirmPasswordBinding, ResetPasswordViewModel>() {
    /**
     * Scoped to the activity, so the phone read from statusMessage and the navigation state are
     * shared with other steps of the flow.
     */
    override val viewModel: ResetPasswordViewModel by activityViewModel()
    /**
     * Set when a picker is shown and cleared by dismissDatePicker; onDestroyView uses it to close
     * a dialog that is still visible.
     */
    internal var datePicker: DatePickerBottomSheet? = null
    /**
     * Holds the selected birthday: the picker opens at its time, and BirthDayPickerListener writes
     * each pick back into it.
     */
    internal val calendar = Calendar.getInstance(Locale.JAPAN)

    @SuppressLint("CheckResult")
    override fun setupViews() {
        with(binding) {
            tvBirthDay.setHint(DateTextUtils.initialDateString())
            // Seeds the calendar from the displayed date so that the first picker opens on it.
            calendar.setTime(DateTextUtils.parseDisplayedDate(tvBirthDay))
            val picker = BirthDayPickerListener(this@ConfirmPasswordFragment)
            // The same listener type handles picker and toolbar callbacks; here it gets rootView's
            // listenerKeyboard events, which clear or re-run password errors.
            binding.rootView.listenerKeyboard = picker
            // Clearing focus fires the focus listeners below, so a tap outside the fields
            // validates both of them.
            binding.rootView.setOnClickListener {
                edtNewPassword.clearFocus()
                edtConfirmNewPassword.clearFocus()
            }

            // An error is hidden while its field is being edited and is shown again only once the
            // field loses focus.
            edtNewPassword.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tilNewPassword.error = null
                } else {
                    validatePassword()
                }
            }
            edtConfirmNewPassword.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    tilConfirmNewPassword.error = null
                } else {
                    validateConfirmPassword()
                }
            }

            addDisposable(InitListeners(this@ConfirmPasswordFragment))
            edtNewPassword.requestFocus()
        }
    }

    override fun observeData() {
        with(viewModel) {
            sendCodeResult.observe(
                this@ConfirmPasswordFragment,
                NotifyObserver {
                    // A successful send moves the flow on to the reset-success step.
                    viewModel.setNavigation(PasswordStep.RESET_PASSWORD_SUCCESS)
                }
            )

            apiErrors.observe(
                this@ConfirmPasswordFragment,
                NotifyObserver {
                    showApiError(it)
                }
            )
        }
    }

    override fun loadData() {
        addDisposable {
            // Button taps become an Observable; PasswordFragmentCallback is passed along so the
            // fragment refreshes when the network is unavailable.
            val viewClick = binding.btnSubmit.viewClick
            // Submit taps are throttled to one per second
            Observable.create(
                ClickSubscriber(viewClick, PasswordFragmentCallback(fragment = this@ConfirmPasswordFragment), 0)
            )
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread because of observeOn, so view reads are safe here;
                    // taps on an invalid form do nothing.
                    if (isValidForm()) {
                        val phone = viewModel.statusMessage.value.toString()
                        val birthdayText = binding.tvBirthDay.text.toString()
                        // The displayed yyyy/MM/dd text becomes dash-separated for the request;
                        // for example, 2000/01/31 becomes 2000-01-31.
                        val birthday = birthdayText.replace("/", "-")
                        val newPw = binding.edtNewPassword.text.toString()
                        val confirmPw = binding.edtConfirmNewPassword.text.toString()
                        // The outcome comes back through sendCodeResult or apiErrors, which
                        // observeData handles.
                        viewModel.launchJob(SendCodeRequest(viewModel, phone, birthday, newPw, confirmPw))
                    }
                }
        }
        binding.tvBirthDay.setOnClickListener(object : View.OnClickListener {
            // lastClickTime advances only when a picker actually opens, so the 300 ms window
            // counts from the last accepted tap.
            private var lastClickTime: Long = 0
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // Ignore repeated taps within 300 ms
                if (now - lastClickTime > 300L) {
                    val date = calendar.getTimeInMillis()
                    val datePicker = DatePickerBottomSheet(BirthDayPickerListener(this@ConfirmPasswordFragment))
                    val arguments = Bundle()
                    // The sheet gets the current calendar time under this key so that it opens on
                    // the selected date.
                    arguments.putLong("extra_fragment_bottom_sheet_send_data", date)
                    datePicker.arguments = arguments
                    this@ConfirmPasswordFragment.datePicker = datePicker
                    datePicker.show(childFragmentManager, DatePickerBottomSheet::class.java.name)
                    lastClickTime = now
                }
            }
        })
    }

    /**
     * The form is valid only when the birthday text is non-empty and both the password validator
     * and the match validator return an empty message; matching, valid passwords with no birthday
     * still give false.
     */
    internal fun isValidForm(): Boolean {
        val isValidPw: Boolean
        val pwError = InputValidator.validatePassword(requireContext(), binding.edtNewPassword.getText().toString())
        isValidPw = pwError == ""
        val confirmPwError =
            InputValidator.validatePasswordMatch(
                requireContext(),
                binding.edtConfirmNewPassword.getText().toString(),
                binding.edtNewPassword.getText().toString()
            )
        val isValidConfirmedPw = confirmPwError == ""
        val tvBirthday = binding.tvBirthDay.text
        return tvBirthday != null && tvBirthday.toString().isNotEmpty() && isValidPw && isValidConfirmedPw
    }

    /**
     * Looks up the sheet by the same class-name tag used when it was shown; if no sheet is
     * attached, nothing changes and datePicker keeps its value.
     */
    internal fun dismissDatePicker(fragment: ConfirmPasswordFragment) {
        val fm = fragment.childFragmentManager
        val bottomSheet = fm.findFragmentByTag(DatePickerBottomSheet::class.java.name)
        if (bottomSheet != null) {
            val transaction = fm.beginTransaction()
            transaction.remove(bottomSheet)
            transaction.commit()
            fragment.datePicker = null
        }
    }

    /**
     * An empty confirmation is left untouched, keeping any earlier error. Otherwise a mismatch
     * sets the message and a match sets the error to an empty string.
     */
    internal fun validateConfirmPassword() {
        if (binding.edtConfirmNewPassword.getText().toString().length > 0) {
            val confirmedPw = binding.edtConfirmNewPassword.getText().toString()
            val pw = binding.edtNewPassword.getText().toString()
            val errorMessage = if (confirmedPw != pw) getString(R.string.msg_error_password_do_not_match) else ""
            binding.tilConfirmNewPassword.error = errorMessage
        }
    }

    /**
     * Shows the validator's message for a non-empty password; an empty field keeps its current
     * error.
     */
    internal fun validatePassword() {
        if (binding.edtNewPassword.getText().toString().length > 0) {
            val pw = binding.edtNewPassword.getText().toString()
            val errorMessage = InputValidator.validatePassword(requireContext(), pw)
            binding.tilNewPassword.error = errorMessage
        }
    }

    /**
     * Closes the picker dialog only if it is still showing, so that it does not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (datePicker != null &&
            datePicker!!.dialog != null &&
            datePicker!!.dialog!!
                .isShowing
        ) {
            datePicker!!.dismiss()
        }
    }

    override fun onResume() {
        viewModel.postErrorResult(1, null)
        super.onResume()
    }

    override fun createBinding(inflater: LayoutInflater): ConfirmPasswordBinding = ConfirmPasswordBinding.inflate(inflater)
}
