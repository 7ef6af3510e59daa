/*
 * When the fragment has an activity, opens the activation navigator with the stored status under
 * "extra-uno-card-status"; otherwise the click does nothing.
 */
package app.card.issuance

import android.os.Bundle
import android.view.View

class LaunchCardStatusAltLambda(private val fragment: RealCardOptionFragment, private val status: Int) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        fragment.activity?.let { it ->
            Bundle().run {
                putInt("extra-uno-card-status", status)
                fragment.activationNavigator.open(it, this)
            }
        }
    }
}
