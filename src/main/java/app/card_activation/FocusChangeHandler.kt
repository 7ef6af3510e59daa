/*
 * A focus listener shared by two screens and selected by kind. Gaining focus clears the number
 * field's error, and any focus change, gained or lost, runs that screen's validation.
 */
package app.card_activation

import android.view.View
import app.databinding.ActivityRegisterCreditCardBinding
import app.ui.ActiveRealCardBinding
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

class FocusChangeHandler(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Kind 0 serves the card activation screen, any other kind the credit card screen
        when (kind) {
            0 -> {
                // target must be an ActiveRealCardFragment when kind is 0 and a
                // RegisterCreditCardActivity otherwise; a mismatch throws ClassCastException here.
                val fragment = target as ActiveRealCardFragment
                if (hasFocus) {
                    (fragment.binding as ActiveRealCardBinding).tilUno.error = null
                }
                fragment.validateUnoNumber()
            }

            else -> {
                val activity = target as RegisterCreditCardActivity
                if (hasFocus) {
                    (activity.getBinding() as ActivityRegisterCreditCardBinding).tilCardNumber.error = null
                }
                // On the credit card screen, a focus change checks both the card number and the
                // CVV.
                activity.validateCardNumber()
                activity.validateCvvCode()
            }
        }
    }
}
