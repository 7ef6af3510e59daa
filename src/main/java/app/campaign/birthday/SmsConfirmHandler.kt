/*
 * On a card info result, navigates the email fragment's view model to the SMS confirm step. It
 * then stores the result in the DorvoTor view model's contact events.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import navigation.flow.DorvoTorStep

class SmsConfirmHandler(
    private val viewModel: DorvoTorViewModel,
    private val presenter: CampaignEmailFragment,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        presenter.viewModel.postNavigation(DorvoTorStep.CONFIRM_SMS)
        viewModel.contactEvents.value = p1
    }
}
