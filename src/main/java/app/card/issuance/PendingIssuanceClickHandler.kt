/*
 * Click callback that, while the fragment is attached to an activity, navigates on with the
 * status, the pending issuance's card id and the whole pending issuance in one bundle.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class PendingIssuanceClickHandler(
    private val fragment: RealCardOptionFragment,
    private val status: Int,
    private val pendingIssuance: PendingIssuanceResponseModel,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val view = p1 as View
        fragment.activity?.let { activity ->
            fragment.applicationNavigator.navigate(activity, Bundle().apply {
                putInt("extra-uno-card-status", status)
                // A null issueCard or null id is sent as 0.
                putInt("extra-issuance-id", pendingIssuance.issueCard?.id ?: 0)
                putParcelable("extra-pending-issuance", pendingIssuance)
            })
        }
    }
}
