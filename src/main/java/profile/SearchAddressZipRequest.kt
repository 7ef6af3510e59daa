package profile

import androidx.lifecycle.viewModelScope
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchAddressZipRequest(val viewModel: SettingAccountVM, val zipCode: String) : () -> Any {

    /**
     * slice(0..2) throws IndexOutOfBoundsException when zipCode is shorter than three characters,
     * before any request starts.
     */
    override fun invoke() =
         // the first three characters of the zip code are sent alongside the full code
         subscribeAndObserveSingle(viewModel.zipCodeRepo.requestAuth(zipCode.slice(0..2), zipCode), viewModel.schedulerProvider).bindLoadingLiveData(viewModel.loading)
            .subscribeSingle({
                // Failures here go to errors, not apiErrors.
                viewModel.errors.j(it)
            }) {
                // emit suspends, so it runs in a main-thread coroutine. viewModelScope drops it
                // once the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.eventChannel.emit(it)
                }
            }
}
