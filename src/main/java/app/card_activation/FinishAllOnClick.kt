/*
 * A click handler that posts FINISH_ALL navigation through the success fragment's activity-scoped
 * view model.
 */
package app.card_activation

import android.view.View
import navigation.flow.TaskFlowStep

class FinishAllOnClick(private val fragment: ActiveCardSuccessFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModelLazy.postActiveNav(TaskFlowStep.FINISH_ALL)
    }
}
