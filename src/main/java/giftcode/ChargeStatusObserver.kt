/*
 * Turns a fetched charge status into a one-shot GiftcodeState event on the view model. An
 * ultraChargeGiftcode value of 2 hides the notice, and any other value shows maintenance with the
 * server message, which may be null.
 */
package giftcode

import app.event.Event
import jp.velmero.core.data.models.ChargeStatusModel

class ChargeStatusObserver(
    private val owner: GiftcodeViewModel,
) : (ChargeStatusModel) -> Unit {
    override fun invoke(model: ChargeStatusModel) {
        val state = if (model.ultraChargeGiftcode == 2) {
            GiftcodeState.Hidden
        } else {
            GiftcodeState.ShowMaintenance(model.messagesMaintenance?.ultraChargeGiftcode)
        }
        owner.giftcodeState.value = Event(state)
    }
}
