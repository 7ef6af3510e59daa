package app.identify

import androidx.lifecycle.viewModelScope
import jp.velmero.core.data.models.local.UltraCardModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CardModelHandler(private val viewModel: IdentifyViewModel) {
    val handler = fun(model: UltraCardModel) {
        // A single collection is shared across calls and handlers, tied to viewModelScope's lifetime.
        if (collectJob?.isActive != true) {
            collectJob = viewModel.viewModelScope.launch { viewModel.cardState.collect { state -> onCardSettingStateCollected(state) } }
        }
        viewModel.cardState.k(model)
    }

    private companion object {
        var collectJob: Job? = null
    }
}
