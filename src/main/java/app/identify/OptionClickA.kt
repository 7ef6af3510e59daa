package app.identify

import android.view.View

/**
 * Selects the driver-licence option by first clearing every check, so only this one stays checked.
 * It then stores the tapped view's tag and refreshes the submit button.
 */
class OptionClickA(private val owner: IdentifyOptionFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.clearAllChecks()
        owner.viewModel.selectedTag = view.tag.toString()
        owner.binding.stDriverLicense.setChecked(true)
        owner.updateSubmitButton()
    }
}
