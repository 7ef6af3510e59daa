package app.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.campaign.binding.CampaignEmailBinding
import app.campaign.binding.RegisterNumberBinding
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.RegisterNumberFragment
import app.card.binding.SettingCardBinding
import app.card.ui.CardChangeDialog
import app.card.ui.CardSettingDialog
import app.extensions.copyToClipboard
import app.identify.EmailRegistrationFragment
import app.identify.binding.EmailInputBinding
import app.registration.ConfirmSmsFragment
import app.registration.binding.ConfirmSmsBinding
import email.setting.EmailSettingFragment
import jp.velmero.feature.card.setting.SettingCardActivity

// One listener class shared by several screens; kind selects the screen's click handling.
class ViewClickListener(val target: Any?, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // Kind 1 dismisses the dialog before running the confirm listener. A wrong target
                // type throws ClassCastException in every branch.
                val dialog = target as CardChangeDialog
                dialog.dismiss()
                dialog.confirmListener.onConfirm()
            }
            2 -> {
                val dialog = target as CardSettingDialog
                // The close listener runs only when notifyOnClose is set, and before the dialog is
                // dismissed. A null listener is skipped.
                if (dialog.notifyOnClose) {
                    dialog.closeListener?.onClose()
                }
                dialog.dismiss()
            }
            3 -> {
                val fragment = target as ConfirmSmsFragment
                val activity = fragment.requireActivity()
                val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden on every click, even when nothing gets verified. A null
                // binding throws NullPointerException here.
                CommonUtils.hideKeyboard(activity, manager, 0)
                // A null text counts as "null", which has length 4, so verifyCode still runs.
                if (MiscUtils.getTextLength((fragment.binding!! as ConfirmSmsBinding).codeInput) > 0) {
                    (fragment.binding!! as ConfirmSmsBinding).codeInput.clearFocus()
                    fragment.verifyCode()
                }
            }
            4 -> {
                val activity = target as SettingCardActivity
                // The card holder is copied before the holder setting opens.
                activity.copyToClipboard((activity.binding as SettingCardBinding).cardView.cardHolder)
                activity.openCardHolderSetting()
            }
            5 -> {
                val fragment = target as CampaignEmailFragment
                // Kinds 5 to 7 clear the field error only when the clicked view holds focus.
                if (view.hasFocus()) {
                    (fragment.binding!! as CampaignEmailBinding).emailLayout.error = null
                }
            }
            6 -> {
                val fragment = target as RegisterNumberFragment
                if (view.hasFocus()) {
                    (fragment.binding!! as RegisterNumberBinding).numberLayout.error = null
                }
            }
            7 -> {
                val fragment = target as EmailRegistrationFragment
                if (view.hasFocus()) {
                    (fragment.binding!! as EmailInputBinding).emailLayout.error = null
                }
            }
            else -> (target as EmailSettingFragment).saveEmail()
        }
    }
}
