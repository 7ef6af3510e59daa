/*
 * On a view click, it clears the view model's data and then posts the FINISH_ALL navigation step.
 */
package app.dorvotor

import android.view.View
import navigation.flow.DorvoTorStep

class FinishAllClickHandler(
    private val owner: DorvoTorFragment,
) : (View) -> Unit {
    override fun invoke(t: View) {
        owner.viewModel.clearData()
        owner.viewModel.postNavigation(DorvoTorStep.FINISH_ALL)
    }
}
