package app.card.top

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.velmero.R
import kotlinx.coroutines.flow.filterNotNull

class ObserveTodoListCoroutine(val fragment: CardFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // first is the title string resource; second is looked up and formatted into the
            // description template.
            fragment.viewModel.cardIssueStatus.filterNotNull().collect { resR ->
                fragment.viewBinding.todoItemFour.setTitle(fragment.getString(resR.first))
                fragment.viewBinding.todoItemFour.setDescription(
                    fragment.getString(
                        R.string.text_format_todo_list_status_card,
                        fragment.getString(resR.second)
                    )
                )
            }
        }
    }
}
