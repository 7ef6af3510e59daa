package app.dialog

import androidx.fragment.app.Fragment

/**
 * The two-button options dialog with the defaults filled in, for a fragment whose activity shows the
 * dialogs (a DialogLauncher, as app.sms2.BaseActivity is); the pay-later repayment screens ask with it
 * before cancelling an application (missing from the first commit).
 */
object DialogDefaults {
    fun optionsDefaults(
        fragment: Fragment,
        title: String?,
        message: String?,
        positiveButtonLabel: String,
        negativeButtonLabel: String,
        onEvent: ConfirmDialogFragment.ConfirmListener?
    ) {
        (fragment.activity as? DialogLauncher)?.showOptionsDialog(title, message, positiveButtonLabel, negativeButtonLabel, onEvent)
    }

    /** A one-button message dialog (no cancel button); callback is told when the button is tapped. */
    fun messageDefaults(
        fragment: Fragment,
        title: String,
        message: String,
        button: String,
        callback: AlertDialogFragment.Factory.Callback?
    ) {
        (fragment.activity as? DialogLauncher)?.showMessageDialog(title, message, button, callback, cancelable = false, hasCancel = false)
    }
}
