package app.dorvotor

import androidx.lifecycle.viewModelScope
import jp.velmero.core.data.models.local.UltraCardModel
import kotlinx.coroutines.launch

/**
 * Handles the successful birthday update.
 *
 * @property viewModel The ViewModel responsible for managing card state.
 */
class UltraCardLaunchConsumer(private val viewModel: DorvoTorViewModel): (Any) -> Unit {

    /**
     * Emits `true` to the countdown flow in a coroutine and updates the card LiveData.
     *
     * @param any The raw response object, expected to be [UltraCardModel].
     */
    override fun invoke(any: Any) {
        // Cast first, so a wrong type triggers neither the emit nor the card update.
        val ultraCardModel = any as UltraCardModel
        // The emit is launched, not awaited; this method returns without waiting for it.
        viewModel.viewModelScope.launch {
            viewModel.countdownFlow.emit(true)
        }
        viewModel.cardLiveData.value = ultraCardModel
    }
}
