/*
 * Function object that assigns each Throwable it receives to the view model's apiErrors value.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel

class ErrorHandler(
    private val viewModel: CardViewModel,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.apiErrors.value = p1
    }
}
