/*
 * Routes focus changes to one of three handlers chosen by selector, casting the target on each
 * event. Selector 0 records the field's focus state, redraws it and, on loss, deactivates it and
 * ends editing. The other two branches re-run validations on both gain and loss, clearing one
 * field error first only when focus is gained. Every selector other than 0 and 1 goes to the
 * credit-card branch.
 */
package app.listeners

import android.view.View
import app.registration.RegisterFragment2
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

// Shared focus handler; [selector] picks the screen-specific action run on [target].
class ActionFocusListener(private val target: Any, private val selector: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (selector) {
            0 -> {
                (target as ActionField).apply {
                    // focused is set before refresh so the redraw sees the new focus state.
                    focused = hasFocus
                    refresh()
                    if (!hasFocus) {
                        setActive(false)
                        editing = false
                    }
                }
            }
            1 -> {
                (target as RegisterFragment2).apply {
                    // Clearing happens only on gain, while the validations below run on every
                    // change, so a gain can immediately show a fresh error.
                    if (hasFocus) binding!!.tilConfirmPassword.error = null
                    // Both validations run on gain and loss; the confirm-password error is cleared
                    // only on gain.
                    validatePhoneNumber()
                    validatePassword()
                }
            }
            else -> {
                (target as RegisterCreditCardActivity).apply {
                    // Gaining focus clears only the card-number error; CVV and holder-name
                    // validations still run on both gain and loss.
                    if (hasFocus) viewBinding.tilCardNumber.error = null
                    validateCvvCode()
                    validateHolderName()
                }
            }
        }
    }

}
