package app.card.top

import jp.velmero.feature.main.top.CardViewModel
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.config.AppSettings

/**
 * アクティブなUNO一覧のロード処理
 */
internal fun CardViewModel.unoListLoader() = {
    val keyAndSalt = AppSettings.keyAndSalt
    val key = keyAndSalt?.second as String? ?: ""
    unosRepository.requestCode(key)
        .subscribeAndObserveSingle(baseSchedulerProvider)
        .bindLoadingLiveData(loading)
        .map(unoListMapper)
        .subscribeSingle(unoLoadErrorHandler(), unoListHandler())
}
