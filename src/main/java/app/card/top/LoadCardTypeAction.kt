/*
 * Runs createRequest with the given page, limit and optional keyword on the view model's
 * schedulers, forwarding failures to apiErrors and discarding the success value.
 */
package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadCardTypeAction(
    private val viewModel: CardViewModel,
    private val page: Int,
    private val limit: Int,
    private val keyword: String?
) : () -> Disposable {
    /**
     * Returns the Disposable so the owner can cancel the request.
     */
    override fun invoke(): Disposable {
        return viewModel.userRepository.createRequest(page, limit, keyword)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .subscribeSingle(
                ErrorForwarder(viewModel),
                NoOpUnitHandler
            )
    }
}
