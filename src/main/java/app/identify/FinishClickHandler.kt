/*
 * On click, moves to FINISH_ACTIVITY once the front image is uploaded and to FINISH_ALL otherwise;
 * the clicked view itself is not used.
 */
package app.identify

import android.view.View
import navigation.flow.IdentifyStep

internal class FinishClickHandler(
    private val fragment: PublishCardFragment,
) : (View?) -> Unit {
    override fun invoke(p1: View?) {
        if (fragment.viewModel.isFrontUploaded)
            fragment.viewModel.navigateTo(IdentifyStep.FINISH_ACTIVITY)
        else fragment.viewModel.navigateTo(IdentifyStep.FINISH_ALL)
    }
}
