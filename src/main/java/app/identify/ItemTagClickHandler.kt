/*
 * Handles a click on the permanent resident certificate option. It clears all checks, stores the
 * clicked view's tag as the view model's selectedTag, checks this switch and refreshes the submit
 * button.
 */
package app.identify

import android.view.View
import databinding.ChoiceFormBinding

class ItemTagClickHandler(private val owner: IdentifyOptionFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val view = option as View
        val delegate = owner
        delegate.clearAllChecks()
        delegate.viewModel.selectedTag = view.tag.toString()
        (delegate.binding as ChoiceFormBinding).stPermanentResidentCertificate.setChecked(true)
        delegate.updateSubmitButton()
    }
}
