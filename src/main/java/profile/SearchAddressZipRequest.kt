/*
 * Requests authorization for a zip code through zipCodeRepository when invoked, putting failures
 * into errors and emitting each success to eventChannel.
 */
package profile

import androidx.lifecycle.viewModelScope
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable

class SearchAddressZipRequest(val viewModel: SettingAccountVM, val zipCode: String) : () -> Disposable {

    /**
     * zipCode needs at least three characters, otherwise slice throws before any request is sent.
     */
    override fun invoke(): Disposable =
         // the first three characters of the zip code are sent alongside the full code
         viewModel.zipCodeRepository.requestAuth(zipCode.slice(0..2), zipCode).subscribeAndObserveSingle(viewModel.baseSchedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                viewModel.errors.value = it
            }) {
                // The emit runs in a coroutine launched on the main dispatcher within
                // viewModelScope, so it stops if that scope is cancelled.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.eventChannel.emit(it)
                }
            }
}
