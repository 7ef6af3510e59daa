package popup

/**
 * Called when the user confirms a gift code result dialog (GiftCodeSuccessDialog,
 * GiftCodeFailDialog), after the dialog is dismissed.
 */
interface GiftCodeDialogListener {
    fun onConfirm()
}
