/*
 * Handles clicks for six unrelated screens, picked by selector, with the target cast only when
 * clicked. Branches toggle password masking, dismiss a dialog before notifying its listener,
 * forward a toolbar close, clear a field error when the clicked view has focus, or copy a code and
 * show a toast. Every selector above 4 or below 0 copies the Uno code.
 */
package app.listeners

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.card.ui.CardDialogFragment
import app.card.ui.GiftCodeSuccessDialog
import app.card_activation.ActiveRealCardFragment
import app.extensions.copyToClipboard
import jp.velmero.core.widget.toolbar.MainHistoryTransactionToolbar
import jp.velmero.feature.card.setting.SettingCardActivity

// Shared click handler; [selector] picks the screen-specific action run on [target].
class MixedClickListener(private val target: Any, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {
                (target as PasswordField).apply {
                    val widget = textView
                    // Without a text view the click does nothing, and refresh is skipped too.
                    widget?.let {
                        // selectionEnd is read before the transformation swap and restored after;
                        // it is -1 when there is no selection, and the check on restore skips that
                        // case.
                        val selection = it.selectionEnd
                        // Toggles between masked and plain password display, keeping the cursor position.
                        if (textView?.transformationMethod is PasswordTransformationMethod) {
                            // A null transformation method shows the text in plain form.
                            it.transformationMethod = null
                        } else {
                            it.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        if (selection >= 0) it.setSelection(selection)
                        refresh()
                    }
                }
            }
            1 -> {
                (target as CardDialogFragment).apply {
                    dismiss()
                    // listener is nullable, so onActivate is skipped when none is set, but the
                    // dialog is dismissed either way.
                    listener?.onActivate()
                }
            }
            2 -> {
                (target as GiftCodeSuccessDialog).apply {
                    dismiss()
                    listener.onConfirm()
                }
            }
            3 -> {
                (target as MainHistoryTransactionToolbar).apply {
                    // With no listener set, the close click does nothing.
                    listener?.onCloseClick()
                }
            }
            4 -> {
                (target as ActiveRealCardFragment).apply {
                    // The error clears only when the clicked view itself has focus; a null view
                    // counts as unfocused.
                    if (view?.hasFocus() == true) {
                        binding!!.tilSecurityCode.error = null
                    }
                }
            }
            else -> {
                (target as SettingCardActivity).apply {
                    // Copies whatever text the Uno code view currently holds.
                    copyToClipboard(SettingCardActivity.getBinding(this).tvUnoCode.text.toString())
                    showCopiedToast()
                }
            }
        }
    }
}
