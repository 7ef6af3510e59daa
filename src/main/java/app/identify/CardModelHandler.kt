package app.identify

import androidx.lifecycle.viewModelScope
import jp.velmero.core.data.models.local.UltraCardModel
import kotlinx.coroutines.launch

class CardModelHandler(private val viewModel: IdentifyViewModel) {
    val handler = fun(model: UltraCardModel) {
        // Each call launches its own collection, tied to viewModelScope's lifetime.
        viewModel.viewModelScope.launch { viewModel.cardState.collect { state -> onCardSettingStateCollected(state) } }
        viewModel.cardState.k(model)
    }
}
