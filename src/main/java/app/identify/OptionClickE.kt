package app.identify

import android.view.View

/**
 * Selects the resident-ticket option in the same order as the others: clear the checks, store the
 * tag, check stResidentTicket, then update the submit button.
 */
class OptionClickE(private val owner: IdentifyOptionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.clearAllChecks()
        owner.viewModel.selectedTag = view.tag.toString()
        owner.binding.stResidentTicket.setChecked(true)
        owner.updateSubmitButton()
    }
}
