/*
 * Handles a click on the residence card option. It clears all checks, stores the clicked view's
 * tag as selectedTag, checks the residence card switch and refreshes the submit button.
 */
package app.identify

import android.view.View
import databinding.ChoiceFormBinding

class OptionTagClickHandler(private val owner: IdentifyOptionFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val view = option as View
        val delegate = owner
        delegate.clearAllChecks()
        delegate.viewModel.selectedTag = view.tag.toString()
        (delegate.binding as ChoiceFormBinding).stResidenceCard.setChecked(true)
        delegate.updateSubmitButton()
    }
}
