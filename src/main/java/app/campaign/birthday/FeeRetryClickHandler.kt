package app.campaign.birthday

import android.view.View

class FeeRetryClickHandler(
    private val fragment: TaskDorvoTorFragment
) : Function1<View, Unit> {

    /**
     * Asks the view model to load the card again. The clicked view is ignored.
     */
    override fun invoke(it: View) {
        fragment.mViewModel.requestLoadCard()
    }

}
