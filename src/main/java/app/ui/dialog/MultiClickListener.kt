/*
 * Routes clicks from many screens through one listener, where the type number picks the class that
 * target is cast to and the action that runs. Most branches hide the soft keyboard and then
 * validate or submit a text field, usually only when that field holds text. Other branches dismiss
 * dialogs, open a terms link, clear an error, open a month-year picker spanning ten years, or move
 * past the terms screen. Passing a target whose class does not match its type throws
 * ClassCastException.
 */
package app.ui.dialog

import app.ui.ActiveRealCardBinding
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.selsarel.SelsaRelFragment
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.RegisterNumberFragment
import app.card.ui.YearPickerDialog
import app.card_activation.ActiveRealCardFragment
import app.changephone.PhoneNumberFragment
import app.extensions.setViewEnabled
import app.inputphone.ConfirmPasswordFragment
import app.ui.CommonUtils as KeyboardUtils
import app.ui.MiscUtils
import app.util.DispatchCallback
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity
import jp.velmero.feature.charge.bratenex.fragment.BratenexSmsCodeInputFragment
import jp.velmero.feature.commons.term_and_service.TermAndServicesActivity
import app.identify.EmailRegistrationFragment
import app.identify.binding.EmailInputBinding
import com.dewinjm.monthyearpicker.MonthFormat
import com.dewinjm.monthyearpicker.MonthYearPickerDialogFragment
import dialog.TermAndServiceDialog
import java.util.Calendar
import java.util.Locale

/**
 * target is typed only as View.OnCreateContextMenuListener and type selects its real class; any
 * type outside 0 to 11 falls to the terms-screen branch.
 */
class MultiClickListener(private val target: View.OnCreateContextMenuListener, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (target as DatePickerBottomSheet).run {
                    dismiss()
                    // Cancel is reported after dismiss() has run.
                    listener.onCancel()
                }
            }
            1 -> {
                (target as YearPickerDialog).run {
                    dismiss()
                }
            }
            2 -> {
                (target as TermAndServiceDialog).run {
                    // The callback receives null when termAndService is null.
                    callback.openWebPage(termAndService?.version)
                }
            }
            // The activity is fetched first because it supplies both the input method service and
            // the context for hiding the keyboard.
            3 -> {
                val fragmentActivity = (target as PhoneNumberFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        // Validation runs only when the phone field holds text, so a tap with an
                        // empty field just closes the keyboard.
                        val length = MiscUtils.getTextLength(this.phoneInput)
                        if (length > 0) {
                            target.validatePhoneNumber()
                        }
                    }
                }
            }
            4 -> {
                val fragmentActivity = (target as SelsaRelFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    // Uno and CVV are checked independently, so a field with text is validated
                    // even when the other is empty.
                    target.binding.run {
                        val length = MiscUtils.getTextLength(this.edtEnterUno)
                        if (length > 0) {
                            target.validateUno()
                        }
                        val cvvLength = MiscUtils.getTextLength(this.edtCvvCode)
                        if (cvvLength > 0) {
                            target.validateCvv()
                        }
                    }
                }
            }
            // The confirmation is validated before the new password, and each only if its own
            // field holds text.
            5 -> {
                val fragmentActivity = (target as ConfirmPasswordFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        val length = MiscUtils.getTextLength(this.edtConfirmNewPassword)
                        if (length > 0) {
                            target.validateConfirmPassword()
                        }
                        val passwordLength = MiscUtils.getTextLength(this.edtNewPassword)
                        if (passwordLength > 0) {
                            target.validatePassword()
                        }
                    }
                }
            }
            6 -> {
                (target as ActiveRealCardFragment).run {
                    // Clears the Uno error only when the clicked view has focus; a null view
                    // counts as not focused.
                    if (view?.hasFocus() == true) {
                        (this.binding as ActiveRealCardBinding).tilUno.setError(null)
                    }
                }
            }
            7 -> {
                val fragmentActivity = (target as CampaignEmailFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.viewBinding.run {
                        val length = MiscUtils.getTextLength(this.edtMail)
                        // Focus is cleared before checking; an empty address checks nothing.
                        if (length > 0) {
                            this.edtMail.clearFocus()
                            target.showEmailError()
                        }
                    }
                }
            }
            // Type 8 follows the same keyboard-then-check flow for the SMS code field.
            8 -> {
                val fragmentActivity = (target as RegisterNumberFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.viewBinding.run {
                        val length = MiscUtils.getTextLength(this.edtCodeSms)
                        // An empty register number is not checked.
                        if (length > 0) {
                            this.edtCodeSms.clearFocus()
                            target.validateRegisterNumberInput()
                        }
                    }
                }

            }
            // Here binding is cast to EmailInputBinding, and focus leaves the field before
            // submitEmail; an empty field submits nothing.
            9 -> {
                val fragmentActivity = (target as EmailRegistrationFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    (target.binding as EmailInputBinding).run {
                        val length = MiscUtils.getTextLength(this.emailInput)
                        if (length > 0) {
                            this.emailInput.clearFocus()
                            target.submitEmail()
                        }
                    }
                }
            }
            10 -> {
                (target as RegisterCreditCardActivity).run {
                    // The range is recomputed on every click: it starts at the current instant,
                    // stored in lastClickTime, and ends ten years later, stored in lastInputTime.
                    val instance = Calendar.getInstance(Locale.JAPAN)
                    this.lastClickTime = instance.timeInMillis
                    instance.add(Calendar.YEAR, 10)
                    this.lastInputTime = instance.timeInMillis
                    val now = Calendar.getInstance(Locale.JAPAN)
                    // The first click seeds the shown year and zero-based month from today, so
                    // March gives 2; later clicks reuse whatever lastValidLength and
                    // lastCursorPosition hold at that time.
                    if (!this.isMonthPickerInitialized) {
                        this.lastValidLength = now.get(Calendar.YEAR)
                        this.lastCursorPosition = now.get(Calendar.MONTH)
                        this.isMonthPickerInitialized = true
                    }
                    // lastCursorPosition supplies the month and lastValidLength the year, while
                    // the two time fields become the picker's minimum and maximum dates.
                    val currentMonth = this.lastCursorPosition
                    val currentYear = this.lastValidLength
                    val minDate = this.lastClickTime
                    val maxDate = this.lastInputTime
                    val locale = Locale.JAPAN
                    val picker = MonthYearPickerDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt("month", currentMonth)
                    bundle.putInt("year", currentYear)
                    bundle.putLong("min_date", minDate)
                    bundle.putLong("max_date", maxDate)
                    // The picker gets no title and shows month names in the short format.
                    bundle.putString("title", null)
                    bundle.putSerializable("monthFormat", MonthFormat.SHORT)
                    if (locale != null) {
                        bundle.putSerializable("locale", locale)
                    }
                    // Arguments are attached before show displays the picker.
                    picker.arguments = bundle
                    picker.show(supportFragmentManager, null)
                    // The date-set listener is attached after show() and sends results to a
                    // DispatchCallback with code 7 on this activity.
                    picker.setOnDateSetListener(DispatchCallback(this, 7))
                }

            }
            11 -> {
                val fragmentActivity = (target as BratenexSmsCodeInputFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        // Unlike the other input branches, there is no length check here, so the
                        // text is validated even when it is empty.
                        this.inputField.clearFocus()
                        target.validateSmsCode(this.inputField.text.toString())
                    }
                }
            }
            else -> {
                (target as TermAndServicesActivity).run {
                    viewBinding.run {
                        val button = this.btnAgree
                        // Proceeds only when the button is enabled and the box is ticked;
                        // disabling the button first makes a repeat tap before finish() do
                        // nothing.
                        if (button.isEnabled == true && this.cbAgree.isChecked) {
                            button.setViewEnabled(false)
                            // Navigation starts before the terms activity finishes itself.
                            dependency.navigate(target)
                            target.finish()
                        }
                    }
                }
            }
        }
    }
}
