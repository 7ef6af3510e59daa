/*
 * Navigation callback that, while the fragment has an activity, opens the next screen with a
 * bundle of the status, the card id and the pending issuance itself.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class PendingIssuanceNavigationHandler(
    private val fragment: RealCardOptionFragment,
    private val status: Int,
    private val pendingIssuance: PendingIssuanceResponseModel,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The argument must be a non-null View or this cast throws.
        val view = p1 as View
        fragment.activity?.let { activity ->
            fragment.applicationNavigator.navigate(activity, Bundle().apply {
                putInt("extra-uno-card-status", status)
                putInt("extra-issuance-id", pendingIssuance.issueCard?.id ?: 0)
                putParcelable("extra-pending-issuance", pendingIssuance)
            })
        }
    }
}
