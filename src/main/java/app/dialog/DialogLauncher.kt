package app.dialog

import app.identify.AddressDialogListener
import app.error.ErrorDialogFragment
import org.jetbrains.annotations.NotNull

interface DialogLauncher {
    /**
     * Omitted texts default to empty strings rather than null. Such a dialog is cancelable and
     * shows a cancel button unless told otherwise.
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

    fun showNumberDialog(title: String?, value: Int?, listener: IndexedCollection.ConfirmListener?, dismissListener: IndexedCollection.CancelListener?)

    /**
     * exchangeRateSell is an Int? here but a String? in showSelectionDialog.
     */
    fun showDetailDialog(@NotNull title: String, exchangeRateBuy: String? = "", exchangeRateSell: Int?, currencyPrice: String?, listener: IndexedCollection.ConfirmListener?, dismissListener: IndexedCollection.CancelListener? = null)

    fun showSelectionDialog(title: String?, exchangeRateBuy: String?, exchangeRateSell: String?, currencyPrice: String?, fee:String?, listener: DisplayStatus.SelectionListener?)

    fun showErrorDialog(title: String?, message: String?, listener: ErrorDialogFragment.Listener?)
    fun showConfirmDialog(title: String?, message: String?, listener: ConfirmDialogFragment.ConfirmListener?)

    /**
     * The parameter order here differs from the order the dialog shows the fields in. Callers
     * passing arguments by position must follow this signature.
     */
    fun showInfoDialog(
        title: String?, birthday: String?, gender: String?, postCode: String?,
        name: String?, nameKana: String?, address: String?,
        listener: AddressDialogListener?
    )

    /**
     * Unlike showMessageDialog and showAlertDialog, hasCancel defaults to false here, and the
     * title and message may be null.
     */
    fun showOptionsDialog(
        title: String? = "", message: String? = "", @NotNull optionA: String = "",
        @NotNull optionB: String = "", listener: ConfirmDialogFragment.ConfirmListener? = null,
        cancelAble: Boolean = true, hasCancel: Boolean = false, centered: Boolean = false
    )
}
