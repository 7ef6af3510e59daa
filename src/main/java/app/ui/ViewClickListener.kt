/*
 * Handles clicks for several dialogs, activities and fragments, each branch casting target to the
 * type its kind expects, so a mismatched pair throws ClassCastException only when a click arrives.
 * The branches dismiss dialogs, hide the keyboard and report code errors, copy the card holder,
 * clear input errors, or hand the click to an email-setting handler.
 */
package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.RegisterNumberFragment
import app.card.ui.CardChangeDialog
import app.card.ui.CardSettingDialog
import app.extensions.copyToClipboard
import app.identify.EmailRegistrationFragment
import app.identify.binding.EmailInputBinding
import app.registration.ConfirmSmsFragment
import email.setting.EmailSettingFragment
import email.setting.SubmitEmailClick
import jp.velmero.feature.card.setting.SettingCardActivity

// One listener class shared by several screens; kind selects the screen's click handling.
class ViewClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 1 to 7, including 0 and negatives, falls to the last branch, which
        // wraps an EmailSettingFragment target in a SubmitEmailClick and invokes it with the view.
        when (kind) {
            1 -> {
                val dialog = target as CardChangeDialog
                // The dialog is dismissed before its listener's onConfirm is called.
                dialog.dismiss()
                dialog.listener.onConfirm()
            }
            2 -> {
                val dialog = target as CardSettingDialog
                // The dismiss listener runs only when isButtonSelected is set, and before the dialog
                // is dismissed. A null listener is skipped.
                if (dialog.isButtonSelected) {
                    dialog.dismissListener?.onDismissed()
                }
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as ConfirmSmsFragment
                // requireActivity throws IllegalStateException when the fragment is not attached.
                val activity = fragment.requireActivity()
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                CommonUtils.hideKeyboard(activity, manager, 0)
                // A null text counts as "null", which has length 4, so showCodeLengthError still runs.
                if (MiscUtils.getTextLength(fragment.binding.edtCodeSms) > 0) {
                    fragment.binding.edtCodeSms.clearFocus()
                    fragment.showCodeLengthError()
                }
            }
            4 -> {
                val activity = target as SettingCardActivity
                // The card holder is copied, then confirmed with a toast.
                activity.copyToClipboard(SettingCardActivity.getBinding(activity).cardView.cardHolder)
                activity.showCopiedToast()
            }
            5 -> {
                val fragment = target as CampaignEmailFragment
                // Cases 5 to 7 clear the field's error only when the clicked view holds focus; a
                // click on an unfocused view leaves the error shown.
                if (view.hasFocus()) {
                    fragment.viewBinding.tilEmail.error = null
                }
            }
            6 -> {
                val fragment = target as RegisterNumberFragment
                if (view.hasFocus()) {
                    fragment.binding.tilCodeSms.error = null
                }
            }
            7 -> {
                val fragment = target as EmailRegistrationFragment
                // binding!! throws NullPointerException when the binding is null, before the cast
                // to EmailInputBinding is reached.
                if (view.hasFocus()) {
                    (fragment.binding!! as EmailInputBinding).emailLayout.error = null
                }
            }
            else -> SubmitEmailClick(target as EmailSettingFragment)(view)
        }
    }
}
