package app.dialog

/**
 * The two-button options dialog (title, message, yes and no) as the credit-card charge's next
 * button opens it; it is the DialogLauncher's options dialog.
 */
class OptionsDialog {
    companion object {
        fun DialogLauncher.showOptionsDialog(
            title: String?,
            message: String?,
            titleButtonYes: String,
            titleButtonNo: String,
            listener: ConfirmDialogFragment.ConfirmListener?
        ) = showOptionsDialog(title, message, titleButtonYes, titleButtonNo, listener, true)
    }
}
