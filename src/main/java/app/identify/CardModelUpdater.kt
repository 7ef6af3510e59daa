/*
 * For each card model, passes true to resendEnabled and then the model itself to cardState, both
 * through k.
 */
package app.identify

import androidx.lifecycle.j as k
import jp.velmero.core.data.models.local.UltraCardModel

class CardModelUpdater(
    private val viewModel: IdentifyViewModel
) : Function1<UltraCardModel, Unit> {
    override fun invoke(it: UltraCardModel) {
        viewModel.resendEnabled.k(true)
        viewModel.cardState.k(it)
    }
}
