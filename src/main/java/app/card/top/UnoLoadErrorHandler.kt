package app.card.top

/**
 * UNO情報のロードエラーを処理するエラーハンドラ
 */
internal fun CardViewModel.unoLoadErrorHandler(): (Throwable) -> Unit = { e ->
    apiErrors.value = e
}
