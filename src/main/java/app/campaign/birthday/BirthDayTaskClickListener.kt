/*
 * Click handler that asks the task fragment's view model to navigate to the birth-day task step.
 */
package app.campaign.birthday

import android.view.View
import navigation.flow.DorvoTorStep

class BirthDayTaskClickListener(private val fragment: TaskDorvoTorFragment) :
    (View?) -> Unit {

    override fun invoke(p1: View?) = fragment.viewModel.postNavigation(
        DorvoTorStep.TASK_BIRTH_DAY
    )
}
