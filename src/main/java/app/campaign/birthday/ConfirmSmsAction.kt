/*
 * Click handler that posts CONFIRM_SMS navigation on the owner's view model, then starts the
 * countdown for pendingId.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import kotlin.Unit
import navigation.flow.DorvoTorStep

class ConfirmSmsAction(
    private val pendingId: Long?,
    private val viewModel: DorvoTorViewModel,
    private val owner: CampaignEmailFragment
) :
    Function1<Any, Unit> {

    override fun invoke(p1: Any) {
        owner.viewModel.postNavigation(DorvoTorStep.CONFIRM_SMS)
        // pendingId must be non-null here or this call throws, after the navigation has already
        // been posted.
        viewModel.startCountdown(pendingId!!)
    }

}
