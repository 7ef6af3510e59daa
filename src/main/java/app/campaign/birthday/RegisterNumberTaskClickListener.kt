/*
 * Click handler that asks the task fragment's view model to navigate to the register-number task
 * step.
 */
package app.campaign.birthday

import android.view.View
import navigation.flow.DorvoTorStep

class RegisterNumberTaskClickListener(private val fragment: TaskDorvoTorFragment) :
    (View?) -> Unit {

    override fun invoke(p1: View?) = fragment.viewModel.postNavigation(
        DorvoTorStep.TASK_REGISTER_NUMBER
    )
}
