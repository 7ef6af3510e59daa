/*
 * Positive confirmation reloads card design info through the fragment's view model; negative does
 * nothing.
 */
package app.card.issuance

import app.dialog.ConfirmDialogFragment

class ConfirmDialogCallbackImpl(
    private val fragment: SelectDesignCardFragment
) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        fragment.viewModel.loadCardDesignInfo()
    }

    override fun onNegative() {
    }
}
