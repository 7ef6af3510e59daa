/*
 * Takes a loaded UltraCardModel, stores cardNumber in AppSettings.email and sets emailConfirmState
 * true unless restoring, then publishes the model to cardState last; a non-UltraCardModel argument
 * throws ClassCastException.
 */
package app.identify

import jp.velmero.core.data.models.local.UltraCardModel
import app.config.AppSettings

class ModelUpdateHandler(
    private val cardNumber: String,
    private val viewModel: IdentifyViewModel,
    private val isRestore: Boolean
) : Function1<Any, Unit> {
    override fun invoke(data: Any) {
        val model = data as UltraCardModel

        AppSettings.email = cardNumber
        if (!isRestore) {
            viewModel.emailConfirmState.value = true
        }
        viewModel.cardState.value = model
    }
}
