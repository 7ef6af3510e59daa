package app.dorvotor

import jp.velmero.core.data.models.local.UltraCardModel

/**
 * Handles a successful card load response.
 *
 * @property viewModel The ViewModel to receive the result.
 */
class UltraCardStatusConsumer(private val viewModel: DorvoTorViewModel): (Any) -> Unit {

    /**
     * Posts `true` to [retryEvents] and the response, cast to [UltraCardModel], to [cardLiveData].
     *
     * @param any The successful response object.
     */
    override fun invoke(any: Any) {
        val ultraCardModel = any as UltraCardModel
        // postValue works from any thread; if values are posted again before delivery on the main
        // thread, only the last is kept.
        viewModel.retryEvents.postValue(true)
        viewModel.cardLiveData.postValue(ultraCardModel)
    }
}
