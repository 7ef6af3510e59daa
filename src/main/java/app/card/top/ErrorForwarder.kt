/*
 * Posts each throwable it receives to the view model's apiErrors with postValue.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel

class ErrorForwarder<T : Throwable>(private val viewModel: CardViewModel) : (T) -> Unit {
    override fun invoke(p1: T) {
        viewModel.apiErrors.postValue(p1)
    }
}
