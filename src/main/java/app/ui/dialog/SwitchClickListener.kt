/*
 * Dispatches clicks for several screens and dialogs through one listener, where the tag chooses
 * the class that target is cast to and the action that runs. Branches dismiss dialogs, report a
 * picked birth date with an 18-year check, copy a card number, select a convenience store, invoke
 * a given function, or hide the keyboard and check text fields. A target of the wrong class for
 * its tag throws ClassCastException.
 */
package app.ui.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.campaign.birthday.ConfirmCodeSmsFragment
import app.card.ui.IdentifyBothDialog
import app.card.ui.YearPickerDialog
import app.extensions.copyToClipboard
import app.models.card.ConvenienceStore
import app.ui.CommonUtils as KeyboardUtils
import app.ui.MiscUtils
import app.verification.ConfirmCodeFragment
import jp.velmero.core.widget.toolbar.MainToolbar
import jp.velmero.feature.card.setting.SettingCardActivity
import jp.velmero.feature.charge.bratenex.fragment.BratenexPaymentMethodListFragment
import notification.dialog.ImportanceNotificationDialog
import app.identify.ConfirmSmsForEmailFragment
import passwordform.SettingPasswordContainerFragment
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * target is typed Any so that tag 9 can carry a plain function; any tag outside 0 to 10 goes to
 * the password-settings branch.
 */
class SwitchClickListener(private val target: Any, private val tag: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when (tag) {
            0 -> {
                (target as DatePickerBottomSheet).run {
                    // The sheet is dismissed before the date is read, and with a null calendar
                    // nothing is reported.
                    dismiss()
                    val date = calendar
                    if (date != null) {
                        val selected = date.time
                        // Rebuilds the chosen date at midnight, dropping the time of day, while
                        // older18 keeps the current time.
                        val calendar = GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE))
                        // Picking today's month and day from 18 years back gives midnight of that
                        // day, which is not after older18, so the flag is true; the following day
                        // gives false.
                        val older18 = GregorianCalendar()
                        older18.add(Calendar.YEAR, -18)
                        // true when the selected date lies at least 18 years back
                        val import = !older18.before(calendar)
                        listener.onDateSelected(selected, import)
                    }
                }
            }
            1 -> {
                (target as IdentifyBothDialog).run {
                    // The listener is confirmed before the dialog is dismissed.
                    listener.onConfirm()
                    dismiss()
                }
            }
            2 -> {
                (target as YearPickerDialog).run {
                    dismiss()
                }
            }
            3 -> {
                (target as MainToolbar).run {
                    // A toolbar with no listener ignores the click.
                    listener?.onBackClick()
                }
            }
            4 -> {
                val fragmentActivity = (target as ConfirmCodeFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        // An empty code field only hides the keyboard; otherwise focus leaves the
                        // field before showSmsError runs.
                        val length = MiscUtils.getTextLength(this.edtCodeSms)
                        if (length > 0) {
                            this.edtCodeSms.clearFocus()
                            target.showSmsError()
                        }
                    }
                }
            }
            5 -> {
                (target as SettingCardActivity).run {
                    // Spaces are stripped before copying, so a number shown as 1234 5678 is copied
                    // as 12345678, and a toast then confirms the copy.
                    this.copyToClipboard(SettingCardActivity.getBinding(this).cardView.cardNumber.replace(" ", ""))
                    this.showCopiedToast()
                }
            }
            // Tags 6 and 7 repeat the tag 4 flow for other SMS-code fragments and differ only in
            // the error method they call.
            6 -> {
                val fragmentActivity = (target as ConfirmCodeSmsFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        val length = MiscUtils.getTextLength(this.edtCodeSms)
                        if (length > 0) {
                            this.edtCodeSms.clearFocus()
                            target.showSmsCodeError()
                        }
                    }
                }
            }
            7 -> {
                val fragmentActivity = (target as ConfirmSmsForEmailFragment).run {
                    this.requireActivity()
                }
                (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                    KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                    target.binding.run {
                        val length = MiscUtils.getTextLength(this.edtCodeSms)
                        if (length > 0) {
                            this.edtCodeSms.clearFocus()
                            target.showSmsErrorIfNeeded()
                        }
                    }
                }
            }
            8 -> {
                (target as BratenexPaymentMethodListFragment).run {
                    // Throws if view is null or its tag is not a ConvenienceStore.
                    val combiniType = view?.tag as ConvenienceStore
                    paymentViewModel.run {
                        selectedState.value = combiniType
                    }
                }
            }
            9 -> {
                (target as (() -> Unit)).run {
                    invoke()
                }
            }
            10 -> {
                (target as ImportanceNotificationDialog).run {
                    dismiss()
                }
            }
            else -> {
                (target as SettingPasswordContainerFragment).run {
                    // The activity supplies the input method service and is also passed to the
                    // keyboard helper.
                    val fragmentActivity = this.requireActivity()
                    (fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
                        KeyboardUtils.hideKeyboard(fragmentActivity, this, 0)
                        binding.run {
                            // The current, new and confirm fields are checked in that order, each
                            // only when it holds text, so empty fields raise no error.
                            val currentLength = MiscUtils.getTextLength(this.edtCurrentPass)
                            if (currentLength > 0) {
                                target.validateCurrentPassword()
                            }
                            val newLength = MiscUtils.getTextLength(this.edtNewPassword)
                            if (newLength > 0) {
                                target.validateNewPassword()
                            }
                            val secondLength = MiscUtils.getTextLength(this.edtConfirmPassword)
                            if (secondLength > 0) {
                                target.validateConfirmPassword()
                            }
                        }
                    }

                }
            }


        }

    }
}
