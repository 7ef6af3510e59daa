package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class CardImageCollector(
    private val fragment: CardFragment
) {
    /**
     * repeatOnLifecycle suspends until the fragment is destroyed. The card image updates only
     * while at least STARTED.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Values pass the null filter, then the app-side transform, before reaching the image.
            fragment.viewModel.cardType.filterNotNull().collect(CardTypeCollector<Int>(FlowCollector { cardType: Int ->
                fragment.viewBinding.cardView.setImageCard(cardType)
            }))
        }
    }
}
