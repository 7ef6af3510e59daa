/*
 * Sends the card status plus the pending issuance's uno and id to the application navigator when
 * the fragment has an activity.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class LaunchIssuanceLambda(private val fragment: RealCardOptionFragment, private val status: Int, private val card: PendingIssuanceResponseModel) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        fragment.activity?.let { it ->
            Bundle().run {
                putInt("extra-uno-card-status", status)
                putString("extra-uno-number", card.issueCard?.uno)
                // A missing issueCard or id is sent as 0, while a missing uno is stored as null.
                putInt("extra-issuance-id", card.issueCard?.id ?: 0)
                fragment.applicationNavigator.navigate(it, this)
            }
        }
    }
}
