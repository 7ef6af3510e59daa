/*
 * Builds a switch-card request from the member id and the given card id, binds its progress to
 * viewModel.loading and subscribes it on the view model's schedulers, then passes it with
 * handleThrowable and handleCardSwitchResponse to bd.a_2.a.
 */
package app.identify

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle

internal class CombinedFlowSupplier(
    private val viewModel: TelsaVoTodoListVM,
    private val currentCardId: String,
) : () -> Any {
    override fun invoke(): Any {
        return bd.a_2.a(
            viewModel.telsaVoRepository.switchCard(viewModel.getMemberId(), currentCardId)
                .bindLiveData(viewModel.loading)
                .subscribeAndObserveSingle(viewModel.schedulerProvider),
            viewModel::handleThrowable,
            viewModel::handleCardSwitchResponse
        )
    }
}
