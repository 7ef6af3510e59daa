/*
 * Loads history for the given key on the provider's schedulers and passes viewModel.loading to
 * bindLoadingLiveData. It routes the response to historyResult and errors to apiErrors; the
 * returned Disposable cancels the request.
 */
package app.home

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadHistoryCallable(private val viewModel: HomeViewModel, private val key: String) :
    Function0<Disposable> {
    public override fun invoke(): Disposable {
        val single = viewModel.unoRepository.findCard(this.key).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)

        return single.subscribeSingle(HistoryErrorSink(
            viewModel
        ), HistorySuccessSink(
            viewModel
        ))
    }
}
