package app.card.top

import jp.velmero.feature.main.top.CardViewModel

/**
 * UNO情報のロードエラーを処理するエラーハンドラ
 */
internal fun CardViewModel.unoLoadErrorHandler(): (Throwable) -> Unit = { e ->
    apiErrors.value = e
}
