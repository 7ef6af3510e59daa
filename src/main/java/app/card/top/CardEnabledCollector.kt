/*
 * Mirrors the view model's infoLoaded flag onto the action button's enabled state. It collects
 * only while the fragment is at least started, and starts collecting again each time the fragment
 * returns to that state.
 */
package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

/**
 * Observes enabled state and binds it to the primary action button.
 */
class CardEnabledCollector(
    private val fragment: CardFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.infoLoaded.collect(CardEnabledEmitter(fragment))
        }
    }

    private class CardEnabledEmitter(
        private val fragment: CardFragment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.viewBinding.actionButton.isEnabled = value
        }
    }
}
