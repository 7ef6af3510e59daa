package app.card.issuance

import android.view.View
import telsavo.FetchConstantConfigCall
import kotlin.jvm.functions.Function1

/**
 * The clicked view is ignored. Each click re-requests the constant config and then reloads the
 * campaign card.
 */
class RefreshClickLambda(private val fragment: CardOptionFragment) : Function1<View?, Unit> {
    override fun invoke(p1: View?) {
        fragment.viewModel.dispatch(FetchConstantConfigCall(fragment.viewModel))
        fragment.viewModel.loadDorvoTor()
    }
}
