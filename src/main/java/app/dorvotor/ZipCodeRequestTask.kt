package app.dorvotor

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

/**
 * Initiates a zip code request for a given postal code and category code.
 *
 * Updates the loading state and emits the result or error to the ViewModel.
 *
 * @property viewModel The ViewModel handling the zip lookup.
 * @property postalCode The postal code to look up.
 * @property categoryCode The category code passed along with the postal code.
 */
class ZipCodeRequestTask(private val viewModel: DorvoTorViewModel, private val postalCode: String,
                         private val categoryCode: String): () -> Disposable {

    /**
     * Executes the zip code request using the repository and observes the result.
     */
    override fun invoke(): Disposable {
        // Both codes are passed through unchecked; errors go to errors, results to zipCodeResults,
        // and the returned Disposable cancels the request.
        return viewModel.zipCodeRepository.requestAuth(postalCode, categoryCode)
            .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
            .bindLiveData(viewModel.loading)
            .subscribeSingle(ZipCodeErrorConsumer(viewModel), ZipCodeConsumer(viewModel))
    }
}
