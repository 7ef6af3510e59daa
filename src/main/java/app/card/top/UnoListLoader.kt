package app.card.top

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
    unosRepository.getListInformationActiveUnos(key)
        .subscribeAndObserveSingle(baseSchedulerProvider)
        .bindLoadingLiveData(loading)
        .map(unoListMapper)
        .subscribeSingle(unoLoadErrorHandler(), unoListHandler())
}
