/*
 * On click, asks the fragment's view model to fetch the campaign constant config and then run
 * loadDorvoTor.
 */
package app.card.issuance

import android.view.View

class RefreshClickLambda(private val fragment: RealCardOptionFragment) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        fragment.viewModel.fetchConstantConfigForCampaign()
        fragment.viewModel.loadDorvoTor()
    }
}
