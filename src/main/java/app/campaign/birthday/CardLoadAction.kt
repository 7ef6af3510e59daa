/*
 * Builds a subscription to the card info stream. Errors go to ErrorHandler on the email fragment,
 * and the result goes to ConfirmSmsAction together with the optional timestamp.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class CardLoadAction(
    private val timestamp: Long?,
    private val viewModel: DorvoTorViewModel,
    private val presenter: CampaignEmailFragment,
) :
    () -> Disposable {

    /**
     * Each call makes a new subscription and returns it, so the caller holds the only handle for
     * disposing it.
     */
    override fun invoke() = viewModel.observeCardInfo().subscribeSingle(
            ErrorHandler(presenter),
            ConfirmSmsAction(timestamp, viewModel, presenter)
            )
}
