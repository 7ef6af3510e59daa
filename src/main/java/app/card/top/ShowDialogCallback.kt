/*
 * When the card setting dialog is dismissed, this starts the new-card flow with an empty Bundle.
 */
package app.card.top

import android.os.Bundle
import app.card.ui.CardSettingDialog

/**
 * カード設定ダイアログからのコールバックで画面遷移を開始するクラス
 */
class ShowDialogCallback(private val fragment: CardFragment) : CardSettingDialog.OnDismissedListener {
    override fun onDismissed() {
        // Reading value creates the lazy launcher on first use.
        fragment.newCardLazy.value.launch(fragment.requireActivity(), Bundle())
    }
}
