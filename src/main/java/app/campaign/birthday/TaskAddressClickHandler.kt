/*
 * Row click handler that posts TASK_ADDRESS navigation through the fragment's view model.
 */
package app.campaign.birthday

import android.view.View
import navigation.flow.DorvoTorStep

class TaskAddressClickHandler(
    private val fragment: TaskDorvoTorFragment
) :
    Function1<View?, Unit> {

    override fun invoke(p1: View?) {
        fragment.viewModel.postNavigation(DorvoTorStep.TASK_ADDRESS)
    }

}
