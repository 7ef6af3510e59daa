/*
 * Collects the view model's display status while the fragment is at least started, and maps each
 * CardDisplayState to an integer content type on the card view. Collection is cancelled when the
 * fragment stops and restarts from the flow's current values on the next start.
 */
package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/**
 * Observes content type state and updates card visual state.
 */
class CardContentTypeCollector(
    private val fragment: CardFragment,
) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Null statuses are dropped, so the card keeps its last content type until a real
            // state arrives.
            fragment.viewModel.displayStatus.filterNotNull().collect(CardContentTypeEmitter(fragment))
        }
    }

    class CardContentTypeEmitter(
        private val fragment: CardFragment,
    ) : FlowCollector<CardDisplayState> {
        override suspend fun emit(value: CardDisplayState) {
            fragment.viewBinding.cardView.setCardContentType(
                when (value) {
                    CardDisplayState.NORMAL -> 1
                    CardDisplayState.HIDE -> 2
                    CardDisplayState.LOCK -> 3
                    CardDisplayState.SHOW -> 4
                }
            )
        }
    }
}
