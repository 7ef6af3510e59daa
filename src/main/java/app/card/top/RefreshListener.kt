package app.card.top

import androidx.lifecycle.viewModelScope
import app.dialog.ConfirmDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 確認ダイアログで肯定された時に ViewModel の処理を起動するリスナー
 */
internal class RefreshListener(private val fragment: CardFragment) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val viewModel = fragment.viewModel
        // refresh runs on the IO dispatcher inside viewModelScope, so clearing the ViewModel
        // cancels it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.refresh()
        }
    }
    /**
     * Declining the dialog does nothing.
     */
    override fun onNegative() {}
}
