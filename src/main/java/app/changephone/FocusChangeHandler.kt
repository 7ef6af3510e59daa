/*
 * Reacts to focus changes on input fields across several screens, with type choosing both the
 * branch and the class of target: 0 ConfirmCodeFragment, 1 ChangePhoneNumberFragment, 2
 * InputPhoneNumberFragment, 3 InfoFragment, 4 RegisterCreditCardActivity, and anything else a
 * Context. Types 0 through 4 clear the matching input layout's error when the field gains focus.
 * Types 1 and 4 also rerun their validators on every change, and the last branch shows the soft
 * keyboard instead.
 */
package app.changephone

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.identify.InfoFragment
import app.inputphone.InputPhoneNumberFragment
import app.databinding.ChangePhoneBinding
import app.databinding.ConfirmCodeBinding
import app.databinding.ActivityRegisterCreditCardBinding
import app.databinding.FragmentInputPhoneNumberBinding
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity
import jp.velmero.feature.charge.bratenex.widget.ChargeAmountInputView
import databinding.OptionViewBinding

/**
 * target is untyped, so a type that does not match the object passed in only fails, with
 * ClassCastException, when focus first changes.
 */
class FocusChangeHandler(
    private val target: Any,
    private val type: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        when (type) {

            0 -> {
                val fragment = target as ConfirmCodeFragment
                val initialValue = ConfirmCodeFragment.INITIAL_VALUE

                if (hasFocus) {
                    val viewBinding = fragment.viewBinding
                    (viewBinding as ConfirmCodeBinding)
                        .tilCodeSms
                        .error = null
                }
            }

            1 -> {
                val fragment = target as ChangePhoneNumberFragment
                val initialState = ChangePhoneNumberFragment.initialState

                if (hasFocus) {
                    val viewBinding = fragment.viewBinding
                    (viewBinding as ChangePhoneBinding)
                        .tilPhone
                        .error = null
                }

                // Runs whether focus was gained or lost, after any error reset, so leaving the
                // field validates it too.
                fragment.validatePhoneNumber()
                fragment.validateUno()
            }

            2 -> {
                val fragment = target as InputPhoneNumberFragment
                val zeroValue = InputPhoneNumberFragment.ZERO_VALUE

                if (hasFocus) {
                    val viewBinding = fragment.binding
                    (viewBinding as FragmentInputPhoneNumberBinding)
                        .tilPhone
                        .error = null
                }
            }

            3 -> {
                val fragment = target as InfoFragment

                if (hasFocus) {
                    val viewBinding = fragment.binding
                    (viewBinding as OptionViewBinding)
                        .tilCodeSms
                        .error = null
                }
            }

            4 -> {
                val fragment = target as RegisterCreditCardActivity
                val toolbarType = RegisterCreditCardActivity.DEFAULT_TOOLBAR_TYPE

                if (hasFocus) {
                    val viewBinding = fragment.getBinding() as ActivityRegisterCreditCardBinding
                    viewBinding.tilCardNumber.error = null
                }

                // As in type 1, validation runs on both gaining and losing focus.
                fragment.validateCardNumber()
                fragment.validateCvvCode()
            }

            else -> {
                val context = target as Context
                val amount = ChargeAmountInputView.EMPTY_AMOUNT

                if (hasFocus) {
                    val inputMethodManager =
                        context.getSystemService("input_method") as InputMethodManager
                    // Flag 0 requests the keyboard with no extra options, for v, the view whose
                    // focus changed.
                    inputMethodManager.showSoftInput(v, 0)
                }
            }
        }
    }
}
