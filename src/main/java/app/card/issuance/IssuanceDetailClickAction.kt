/*
 * Click handler that asks the fragment's view model to issue a card from the held pending
 * issuance, whatever view was clicked.
 */
package app.card.issuance

import android.view.View

import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class IssuanceDetailClickAction(private val fragment: RealCardOptionFragment, private val issuancePendingResponseModel: PendingIssuanceResponseModel) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.issueCardFromPending(issuancePendingResponseModel)
    }
}
