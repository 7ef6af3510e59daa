package app.identify

import android.view.View

/**
 * Selects the insurance option: clears all checks, records the tapped view's tag, checks
 * stInsurance, and then updates the submit button.
 */
class OptionClickD(private val owner: IdentifyOptionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.clearAllChecks()
        owner.viewModel.selectedTag = view.tag.toString()
        owner.binding.stInsurance.setChecked(true)
        owner.updateSubmitButton()
    }
}
