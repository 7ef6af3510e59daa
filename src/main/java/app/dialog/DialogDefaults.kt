package app.dialog

import androidx.fragment.app.Fragment

/**
 * Dialogs with the defaults filled in, for a fragment (missing from the first commit): the two-button
 * options dialog through its activity (a DialogLauncher, as app.sms2.BaseActivity is), which the
 * pay-later repayment screens ask with before cancelling an application; a one-button alert over the
 * fragment itself, which the unsubscription's feedback screen shows for a refusal. Screens also reach
 * it as DialogLauncher.DialogDefaults.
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

    /** A one-button alert that closes on accept; [cancelable] says whether back closes it too. */
    fun alertDefaults(
        fragment: Fragment,
        title: String,
        message: String,
        callback: AlertDialogFragment.Factory.Callback?,
        cancelable: Boolean = true
    ) {
        AlertDialogFragment.Factory.newInstance(title, message, fragment.getString(jp.velmero.R.string.text_ok), callback)
            .apply { isCancelable = cancelable }
            .show(fragment.childFragmentManager, AlertDialogFragment::class.simpleName)
    }

    /** A one-button message dialog with DialogLauncher's defaults: the button closes it, then callback is told. */
    fun messageDefaults(
        fragment: Fragment,
        title: String,
        message: String,
        button: String,
        callback: AlertDialogFragment.Factory.Callback?
    ) {
        (fragment.activity as? DialogLauncher)?.showMessageDialog(title, message, button, callback)
    }

    /**
     * An information dialog with an image over its description (the information icons of the card
     * forms), shown through the fragment's activity as DialogLauncher.showInfoDialogWithImage.
     */
    fun numberDefaults(
        fragment: Fragment,
        title: String,
        imageRes: Int,
        description: String?,
        listener: InformationDialogFragment.ConfirmListener?
    ) {
        (fragment.activity as? DialogLauncher)?.showInfoDialogWithImage(title, imageRes, description, listener)
    }
}
