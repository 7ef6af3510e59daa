/*
 * Loads a list from dorvoTorRepository on the view model's schedulers, with the loading LiveData
 * bound to the request, then hands failures to ReportError and the result to SaveIssuedId.
 */
package introduce

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class BuildTermsSource(private val viewModel: IntroduceViewModel) : () -> Disposable {
    /**
     * The returned Disposable belongs to the caller, who must dispose of it.
     */
    override fun invoke(): Disposable {
        return viewModel.dorvoTorRepository
            .getObvoTraList()
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(
                ReportError(viewModel),
                SaveIssuedId(viewModel),
            )
    }
}
