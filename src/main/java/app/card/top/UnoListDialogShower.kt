package app.card.top

import app.card.ui.CardSettingDialog
import jp.velmero.core.data.models.UnosModel

/**
 * UNO一覧をダイアログで表示するクラス
 */
internal class UnoListDialogShower(private val fragment: CardFragment) : Function1<List<UnosModel>, Unit> {
    override fun invoke(list: List<UnosModel>) {
        // Builds a new dialog on each call. It shares unoDialogState from the ViewModel and is
        // tagged with its class name.
        CardSettingDialog(
            fragment.viewModel.unoDialogState,
            list,
            ShowDialogCallback(fragment),
            UnoItemClickListener(fragment)
        ).show(fragment.childFragmentManager, CardSettingDialog::class.java.name)
    }
}
