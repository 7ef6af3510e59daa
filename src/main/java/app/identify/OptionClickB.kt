package app.identify

import android.view.View

/**
 * Selects the passport option: all checks are cleared before stPassport is checked, the view's tag
 * becomes selectedTag, and the submit button is updated.
 */
class OptionClickB(private val owner: IdentifyOptionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.clearAllChecks()
        owner.viewModel.selectedTag = view.tag.toString()
        owner.binding.stPassport.setChecked(true)
        owner.updateSubmitButton()
    }
}
