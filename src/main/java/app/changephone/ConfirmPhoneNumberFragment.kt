/*
 * Runs the phone-number confirmation step of the phone change flow. It fills the old and new
 * number fields from the model in the activity-shared ChangePhoneViewModel. It lets the user pick
 * a birthday in a bottom-sheet date picker seeded from `calendar`, and sends submit taps through a
 * 1000 ms throttled click stream to SubmitChangeRequestLambda. Success events from the view model
 * move the flow to CHANGE_PHONE_NUMBER_SUCCESS, and error events show the API error. Every resume
 * resets the labels and calls loadStep(1, null).
 */
package app.changephone

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.commit
import app.api.ApiResponse
import app.format.ClickSubscriber
import app.format.DateTextUtils
import app.format.InputValidator
import app.format.NotifyObserver
import app.changephone.ChangePhoneStepFragment as BaseSmsFragment
import app.ui.dialog.DatePickerBottomSheet
import databinding.ConfirmPhoneNumberBinding
import helpers.StreamHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import jp.velmero.R
import keyboard.DialogOptions
import navigation.flow.PhoneChangeStep
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ConfirmPhoneNumberFragment : BaseSmsFragment<ConfirmPhoneNumberBinding>() {

    /**
     * Holds the open picker so that onDestroyView and hideDatePicker can close it; it is null when
     * no picker is tracked.
     */
    var datePicker: DatePickerBottomSheet? = null

    override val viewModel: ChangePhoneViewModel by sharedViewModel()

    /**
     * Holds the birthday the picker opens on; setupViews seeds it from the birthday view, and its
     * millis are handed to each new picker.
     */
    val calendar: Calendar = Calendar.getInstance(Locale.JAPAN)

    @SuppressLint("CheckResult")
    override fun setupViews() {
        val initialDateStr = DateTextUtils.initialDateString()
        viewBinding.tvBirthDay.hint = initialDateStr
        // Runs after the hint is set, so the parse sees the birthday view with its hint already in
        // place.
        calendar.time = DateTextUtils.parseDisplayedDate(viewBinding.tvBirthDay)

        viewBinding.rootLayout.listenerKeyboard = (
            DialogOptions()
        )

        // A null model leaves both fields untouched, and a null number leaves only its own field
        // as it was.
        viewModel.modelLiveData.value?.run {
            phoneNumber?.let {
                viewBinding.edtPhoneNumberOld.setText(it)
            }

            newPhoneNumber?.let {
                viewBinding.edtPhoneNumberNew.setText(it)
            }
        }
    }

    override fun observeData() {
        viewModel.run {

            successEvent.observe(
                this@ConfirmPhoneNumberFragment,
                NotifyObserver<ApiResponse<Any>> {
                    viewModel.moveTo(PhoneChangeStep.CHANGE_PHONE_NUMBER_SUCCESS)
                }
            )

            errorEvent.observe(
                this@ConfirmPhoneNumberFragment,
                NotifyObserver<Throwable> {
                    showApiError(it)
                }
            )

        }
    }

    override fun registerOnClickListener() {
        launchJob {
            val viewClick = viewBinding.btnSubmit.viewClick
            // Submit clicks go through StreamHelper.throttle with a 1000 ms window before
            // SubmitChangeRequestLambda runs, which damps fast repeated taps.
            val clicks = StreamHelper.throttle(
                ObservableCreate(ClickSubscriber(viewClick, ConfirmCallbackAdapter(this@ConfirmPhoneNumberFragment), 0)),
                1000L,
                TimeUnit.MILLISECONDS,
                "create(sources)\n      .t\u2026dSchedulers.mainThread())"
            )
            clicks.subscribe(SubmitChangeRequestLambda(this@ConfirmPhoneNumberFragment), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        }

        viewBinding.edtPhoneNumberNew.setOnEditorActionListener(
            PhoneEditorActionListener()
        )
        viewBinding.tvBirthDay.setOnClickListener(
            object : View.OnClickListener {
                // Each listener instance keeps its own time; starting at 0 means the first tap
                // always passes the 300 ms check.
                var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Ignores repeated clicks within 300 ms
                    if (currentTimeMillis - lastClickTime > 300L) {
                        val timeInMillis = calendar.timeInMillis
                        val picker = DatePickerBottomSheet(DatePickerCallback(this@ConfirmPhoneNumberFragment))
                        picker.arguments = Bundle().apply {
                            // The picker reads the current calendar time from its arguments under
                            // this key.
                            putLong("extra_fragment_bottom_sheet_send_data", timeInMillis)
                        }
                        // The reference is stored before show, so a later teardown can find and
                        // dismiss this picker.
                        datePicker = picker
                        picker.show(childFragmentManager, DatePickerBottomSheet::class.java.name)
                        // The time is updated only on an accepted tap, so the 300 ms window counts
                        // from the last picker that was opened.
                        lastClickTime = currentTimeMillis
                    }
                }
            }
        )
    }

    override fun createBinding(inflater: LayoutInflater) =
        ConfirmPhoneNumberBinding.inflate(inflater)

    override fun onDestroyView() {
        super.onDestroyView()
        // The picker is dismissed and cleared only while its dialog is showing; otherwise the
        // reference is kept.
        if (datePicker != null) {
            if (datePicker!!.dialog?.isShowing == true) {
                datePicker!!.dismiss()
                datePicker = null
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(viewBinding) {
            btnSubmit.setContent(
                getString(R.string.button_registration)
            )
            tvHeaderPhoneNumberOld.text =
                getString(R.string.text_phone_number_old)
        }

        // Runs on every resume, including returns from other screens, after the button and header
        // text are set again.
        viewModel.loadStep(1, null)
    }

    /**
     * True exactly when validateBirthDay returns an empty string for the birthday text, whatever
     * the name suggests.
     */
    val isBirthdayEmpty: Boolean
        get() = InputValidator.validateBirthDay(
            requireContext(), viewBinding.tvBirthDay.text.toString()
        ) == ""

    fun hideDatePicker() {
        // The lookup uses the same tag as show, so it finds the picker whether or not `datePicker`
        // still refers to it. If nothing is found, `datePicker` is left unchanged.
        childFragmentManager.findFragmentByTag(DatePickerBottomSheet::class.java.name)
            ?.let {
                childFragmentManager.commit {
                    remove(it)
                }
                datePicker = null
            }
    }

    companion object {

        const val defaultFlag = 0

    }

}
