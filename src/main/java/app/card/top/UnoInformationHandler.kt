package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomeEvent
import jp.velmero.core.data.models.EvaluationState
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import kotlinx.coroutines.launch

/**
 * UNO情報取得結果を処理するハンドラ
 */
internal fun CardViewModel.unoInformationHandler(): (InformationActiveUnoResponseModel) -> Unit = { result ->
    userRepository.showError(result.uno?.ultraNumber ?: "")

    viewModelScope.launch {
        // The card's details and display state are published to the screen first. This runs in
        // a coroutine, so it may finish after the queue and charge-order steps below.
        SetInformationActivateUnoCoroutine(this@unoInformationHandler, result).run()
    }

    // レビュー対象の評価があればイベントをキューに追加
    dialogQueue.apply {
        result.evaluation?.let {
            // Only evaluations in Review state are queued. addLast keeps events already waiting
            // ahead of this one.
            if (it.getEvaluationState() is EvaluationState.Review) {
                events.addLast(HomeEvent.ReviewEvent(it))
                showNextDialog()
            }
        }
    }

    // チャージボタンの並び順を保存
    val chargeButtonOrder = result.chargeButtonOrder ?: emptyList()
    if (chargeButtonOrder.isEmpty()) {
        // A missing or empty order shows the saved order (or the default when none is saved) and
        // leaves the saved order untouched.
        settingState.value = settingRepository.getDepositTypes()
    } else {
        // A non-empty order is saved first and then published to settingState.
        settingRepository.saveDepositTypes(chargeButtonOrder)
        settingState.value = chargeButtonOrder
    }
}
