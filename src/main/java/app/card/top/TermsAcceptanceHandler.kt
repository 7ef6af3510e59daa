/*
 * Puts a terms-of-service event at the front of the dialog queue when the returned terms are not
 * yet accepted, so it shows before other queued dialogs. It then shows the next dialog and sets
 * navigationEvent to false.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.home.HomeEvent
import jp.velmero.core.data.models.responses.TermAndServiceResponseModel

class TermsAcceptanceHandler(private val viewModel: CardViewModel) : (TermAndServiceResponseModel?) -> Unit {
    override fun invoke(termAndServiceDto: TermAndServiceResponseModel?) {
        viewModel.apply {
            // This is set even for null or already accepted terms.
            dialogQueue.hasNewEvent = true
            termAndServiceDto?.apply {
                if(!isAccepted)
                    dialogQueue.events.addFirst(HomeEvent.TermsOfServiceEvent(this))
            }
        }.showNextDialog()
        viewModel.navigationEvent.value = false
    }
}
