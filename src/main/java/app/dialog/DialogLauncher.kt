/*
 * Declares the dialogs a screen can request, one method per dialog, with arguments for its texts,
 * flags and callback. A companion adds shortcuts that forward to those methods. The interface
 * holds no state. Defaults sit on the interface methods, so every implementation shares them, and
 * the shortcuts rely on them for any argument they omit.
 */
package app.dialog

import app.identify.AddressDialogListener
import org.jetbrains.annotations.NotNull

interface DialogLauncher {
    /**
     * An override may inherit these defaults but not restate them. So a call through
     * DialogLauncher that passes only a title gets an empty message and button title and no
     * listener, with cancelable and hasCancel true and centered and flag false.
     */
    fun showMessageDialog(
        @NotNull title: String = "",
        @NotNull message: String = "",
        @NotNull buttonTitle: String = "",
        listener: AlertDialogFragment.Factory.Callback? = null,
        cancelable: Boolean = true,
        hasCancel: Boolean = true,
        centered: Boolean = false,
        flag: Boolean = false,
    )

    fun showAlertDialog(
        @NotNull title: String = "",
        @NotNull message: String = "",
        listener: AlertDialogFragment.Factory.Callback? = null,
        cancelable: Boolean = true,
        hasCancel: Boolean = true,
        centered: Boolean = false,
    )

    fun showItemDialog(title: String? = null, description: String? = null, titleSelected: String? = null, titleUnselected: String? = null, listener: ConfirmCallback? = null, valueSelected: Boolean = true)

    /**
     * No defaults here, so each caller passes all four arguments, nulls included.
     */
    fun showNumberDialog(title: String?, value: Int?, listener: InformationDialogFragment.ConfirmListener?, dismissListener: InformationDialogFragment.CancelListener?)

    /**
     * exchangeRateBuy has a default but exchangeRateSell after it does not, so that default can
     * only be used when exchangeRateSell and the later arguments are passed by name.
     */
    fun showDetailDialog(@NotNull title: String, exchangeRateBuy: String? = "", exchangeRateSell: Int?, currencyPrice: String?, listener: InformationDialogFragment.ConfirmListener?, dismissListener: InformationDialogFragment.CancelListener? = null)

    /**
     * An information dialog showing an image above its message, with no note and no cancel action.
     */
    fun showInfoDialogWithImage(title: String, imageRes: Int, message: String?, listener: InformationDialogFragment.ConfirmListener?) {
        // Arguments are passed by position: message fills the exchangeRateBuy slot and imageRes
        // the exchangeRateSell slot, while currencyPrice and dismissListener are null.
        showDetailDialog(title, message, imageRes, null, listener, null)
    }

    fun showSelectionDialog(title: String?, exchangeRateBuy: String?, exchangeRateSell: String?, currencyPrice: String?, fee:String?, listener: AddressConfirmFragment.ConfirmListener?)

    fun showErrorDialog(title: String?, message: String?, listener: ErrorDialog.ErrorDialogListener?)
    fun showConfirmDialog(title: String?, message: String?, listener: ConfirmDialogFragment.ConfirmListener?)

    fun showInfoDialog(
        title: String?, name: String?, kana: String?, gender: String?,
        birthDate: String?, postCode: String?, fullAddress: String?,
        listener: AddressDialogListener?
    )

    /**
     * Unlike the message and alert dialogs, hasCancel defaults to false here, while cancelAble
     * defaults to true.
     */
    fun showOptionsDialog(
        title: String? = "", message: String? = "", @NotNull optionA: String = "",
        @NotNull optionB: String = "", listener: ConfirmDialogFragment.ConfirmListener? = null,
        cancelAble: Boolean = true, hasCancel: Boolean = false, centered: Boolean = false
    )

    /**
     * Shortcuts that fill in the defaults above for callers holding any DialogLauncher.
     */
    companion object {
        /** app.dialog.DialogDefaults, as screens name it through this interface. */
        val DialogDefaults get() = app.dialog.DialogDefaults

        /** DialogDefaults.optionsDefaults, as the payment-information screen calls it. */
        fun optionsDefaults(
            fragment: androidx.fragment.app.Fragment, title: String?, message: String?, positiveButtonLabel: String,
            negativeButtonLabel: String, onEvent: ConfirmDialogFragment.ConfirmListener?
        ) = DialogDefaults.optionsDefaults(fragment, title, message, positiveButtonLabel, negativeButtonLabel, onEvent)

        /**
         * A one-button message dialog; onPositive is told when the button is tapped.
         */
        fun showDialog(
            launcher: DialogLauncher,
            title: String = "",
            message: String = "",
            positiveText: String = "",
            onPositive: AlertDialogFragment.Factory.Callback? = null,
            cancelable: Boolean = true
        ) {
            // positiveText becomes buttonTitle and onPositive becomes the listener, while
            // hasCancel, centered and flag keep the interface defaults. For example, showDialog(l,
            // "A", "B") gives title A, message B, an empty button title and no listener.
            launcher.showMessageDialog(title, message, positiveText, onPositive, cancelable)
        }

        /**
         * A two-button options dialog; the sixth argument of showOptionsDialog is passed as
         * cancelable.
         */
        fun show(
            launcher: DialogLauncher,
            title: String?,
            message: String?,
            positiveText: String,
            negativeText: String,
            listener: ConfirmDialogFragment.ConfirmListener?,
            cancelable: Boolean = true
        ) {
            // positiveText and negativeText fill optionA and optionB in that order, and hasCancel
            // and centered stay at their false defaults.
            launcher.showOptionsDialog(title, message, positiveText, negativeText, listener, cancelable)
        }

        /**
         * An alert with the default accept button.
         */
        fun DialogLauncher.showAlert(
            title: String = "",
            message: String = "",
            callback: AlertDialogFragment.Factory.Callback? = null,
            cancelable: Boolean = true
        ) {
            // Declared as an extension inside the companion, so callers need the companion's
            // members in scope to use it; hasCancel stays true and centered false.
            showAlertDialog(title, message, callback, cancelable)
        }
    }
}
