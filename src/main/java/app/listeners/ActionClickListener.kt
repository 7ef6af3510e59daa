/*
 * Dispatches one View click to one of eight screen-specific actions, chosen by the integer
 * selector fixed at construction. The untyped target is cast to the class that selector expects
 * only when the click arrives, so a selector that doesn't match its target throws
 * ClassCastException at click time, not when the listener is built. Dialog branches dismiss first
 * and then notify their listener. The settings branch copies a value and shows a toast. The
 * credit-card branch hides the keyboard before re-validating its non-empty fields.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.card.ui.CardDialogFragment
import app.card.ui.GiftCodeFailDialog
import app.dialog.InformationIconChargeDialog
import app.extensions.copyToClipboard
import app.ui.MiscUtils
import email.setting.ConfirmSmsFragment
import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar
import jp.velmero.feature.card.setting.SettingCardActivity
import jp.velmero.feature.charge.credit_card.activities.RegisterCreditCardActivity

// Shared click handler; [selector] picks the screen-specific action run on [target].
class ActionClickListener(private val target: Any, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {
                (target as ActionField).onTap()
            }
            1 -> {
                (target as CardDialogFragment).apply {
                    // The dialog is dismissed before the callback fires; listener is nullable
                    // here, so with none set the click only closes the dialog.
                    dismiss()
                    listener?.onSkip()
                }
            }
            2 -> {
                (target as GiftCodeFailDialog).apply {
                    dismiss()
                    // Unlike the card dialog branch, listener is called without a null check, so
                    // it is invoked on every click.
                    listener.onConfirm()
                }
            }
            3 -> {
                (target as InformationIconChargeDialog).apply {
                    dismiss()
                    listener.onAccept()
                }
            }
            4 -> {
                (target as MainHistoryTransactionToolbar).apply {
                    // With no listener set, the back click does nothing.
                    listener?.onBackClick()
                }
            }
            5 -> {
                (target as SettingCardActivity).apply {
                    // The security code is read from the activity's binding through the static
                    // getBinding accessor, not from a field on the activity.
                    copyToClipboard(SettingCardActivity.getBinding(this).cardView.cardSecurityCode)
                    showCopiedToast()
                }
            }
            6 -> {
                (target as RegisterCreditCardActivity).apply {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The decor view's window token is used, so the keyboard can be hidden without
                    // looking up a focused view.
                    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)

                    // Each validation runs only for a field that has text, so empty fields are not
                    // flagged; e.g. a filled card number with an empty CVV and holder triggers
                    // only validateCardNumber.
                    if (MiscUtils.getTextLength(viewBinding.edtCardNumber) > 0) {
                        validateCardNumber()
                    }
                    if (MiscUtils.getTextLength(viewBinding.edtCvvCode) > 0) {
                        validateCvvCode()
                    }
                    if (MiscUtils.getTextLength(viewBinding.edtHolder) > 0) {
                        validateHolderName()
                    }
                }
            }
            else -> {
                (target as ConfirmSmsFragment).apply {
                    // Every selector outside 0–6, negatives included, reaches this branch.
                    showLoading2()
                }
            }
        }
    }
}
