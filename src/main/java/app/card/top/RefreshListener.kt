package app.card.top

import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDialogFragment
import kotlinx.coroutines.launch

/**
 * 確認ダイアログで肯定された時に ViewModel の処理を起動するリスナー
 */
internal class RefreshListener(private val fragment: CardFragment) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val viewModel = fragment.viewModel
        // The cancellation runs inside viewModelScope, so clearing the ViewModel cancels it. It
        // starts on the main thread because it updates the loading and error LiveData.
        viewModel.viewModelScope.launch {
            CancelAllApplicationCoroutine(viewModel).run()
        }
    }
    /**
     * Declining the dialog does nothing.
     */
    override fun onNegative() {}
}
