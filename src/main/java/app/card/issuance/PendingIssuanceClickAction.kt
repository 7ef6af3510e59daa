/*
 * Click handler that asks the fragment's shared view model to issue a card from the
 * pending-issuance model it was built with.
 */
package app.card.issuance

import android.view.View
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class PendingIssuanceClickAction(
    private val fragment: RealCardOptionFragment,
    private val model: PendingIssuanceResponseModel,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.issueCardFromPending(model)
    }
}
