/*
 * Collects koUserStream only for its side effects while the fragment is started, discarding every
 * emitted value.
 */
package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect

class CardStateLifecycleCoroutine(private val fragment: CardFragment) {
    suspend fun invokeSuspend() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.koUserStream.collect()
        }
    }
}
