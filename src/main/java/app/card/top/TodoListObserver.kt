package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * ToDo リストの説明文を監視して表示する。
 */
internal class TodoListObserver(
    private val fragment: CardFragment
) {
    suspend fun observe() {
        // Collects only while the fragment is at least STARTED and restarts on each return;
        // observe suspends until destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.bratenexAmount.collect { amount ->
                fragment.viewBinding.todoItemThree.setDescription(amount.orEmpty())
            }
        }
    }
}
