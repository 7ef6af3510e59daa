/*
 * Click handler that opens the application navigator with no arguments, only while the fragment
 * has an activity.
 */
package app.card.issuance

import android.view.View

class OpenDefaultNavigateAction(
    private val fragment: RealCardOptionFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.activity?.let {
            fragment.applicationNavigator.navigate(it, null)
        }
    }
}
