package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.event.Event
import jp.velmero.core.data.models.UnosModel

/**
 * 取得したUNO一覧を処理するハンドラ
 */
internal fun CardViewModel.unoListHandler(): (List<UnosModel>) -> Unit = { result ->
    unosList.value = Event(result)
}
