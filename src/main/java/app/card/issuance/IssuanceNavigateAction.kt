/*
 * Click handler that opens the activation navigator with the constructor bundle, provided the
 * fragment still has an activity.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View

class IssuanceNavigateAction(
    private val fragment: RealCardOptionFragment,
    private val bundle: Bundle,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.activity?.let {
            fragment.activationNavigator.open(it, bundle)
        }
    }
}
