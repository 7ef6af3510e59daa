/*
 * Retry click handler that, like IssuanceDetailClickAction, passes the held pending issuance to
 * the view model's issueCardFromPending, whatever view was clicked.
 */
package app.card.issuance

import android.view.View

import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class IssuanceRetryClickAction(private val fragment: RealCardOptionFragment, private val issuancePendingResponseModel: PendingIssuanceResponseModel) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.issueCardFromPending(issuancePendingResponseModel)
    }
}
