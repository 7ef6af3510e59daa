package app.card.top

import app.card.ui.CardSettingDialog
import jp.velmero.core.data.models.UnosModel

/**
 * UNO一覧をダイアログで表示するクラス
 */
internal class UnoListDialogShower(private val fragment: CardFragment) : Function1<List<UnosModel>, Unit> {
    override fun invoke(list: List<UnosModel>) {
        // Builds a new dialog on each call, tagged with its class name. Its button is selected
        // when a new card can be issued (loading2, set from canIssue by IssueModelHandler).
        CardSettingDialog(
            fragment.viewModel.loading2.value,
            list,
            ShowDialogCallback(fragment),
            UnoItemClickListener(fragment)
        ).show(fragment.childFragmentManager, CardSettingDialog::class.java.name)
    }
}
