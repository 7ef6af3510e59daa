/*
 * Routes a LiveData change by index. Index 0 posts navigation to the task card list, 1 to 3 cast
 * the value to Throwable and show it on that fragment, and any other index calls target as a
 * function. A target of the wrong type throws ClassCastException.
 */
package app.dorvotor

import androidx.lifecycle.Observer
import app.campaign.birthday.CampaignEmailFragment
import app.campaign.birthday.RegisterNumberFragment
import app.campaign.birthday.TaskDorvoTorFragment
import navigation.flow.DorvoTorStep

class ObserverRouter(private val target: Any, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> (target as ConfirmDorvoTorTypeFragment).viewModel.postNavigation(DorvoTorStep.LIST_TASK_CAMPAIGN_CARD)
            1 -> (target as CampaignEmailFragment).showApiError(value as Throwable)
            2 -> (target as RegisterNumberFragment).showApiError(value as Throwable)
            3 -> (target as TaskDorvoTorFragment).showApiError(value as Throwable)
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }
}
