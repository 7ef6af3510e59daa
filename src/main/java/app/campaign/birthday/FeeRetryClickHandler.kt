/*
 * A click handler that starts a CardRequestTask on the fragment's view model and ignores the
 * clicked view.
 */
package app.campaign.birthday

import android.view.View
import app.dorvotor.CardRequestTask

class FeeRetryClickHandler(
    private val fragment: TaskDorvoTorFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.viewModel.launchJob(CardRequestTask(fragment.viewModel))
    }

}
