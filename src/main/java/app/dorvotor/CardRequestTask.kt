package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Checks the status of the card with the current card id of the ViewModel.
 *
 * @property viewModel The ViewModel that contains all necessary dependencies.
 */
class CardRequestTask(private val viewModel: DorvoTorViewModel) : () -> Disposable {

    /**
     * Executes the card status request and binds the loading state.
     */
    override fun invoke(): Disposable {
        // The card id is read each time the task runs, not when it is created.
        return viewModel.dorvoTorRepository.completeCardIssue(viewModel.getCardId())
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(CardStatusErrorConsumer(viewModel), CardStatusConsumer(viewModel))
    }

}
