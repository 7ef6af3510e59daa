package app.card.issuance

import android.view.View
import app.format.ClickThrottle
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Each invoke adds fresh subscriptions to all three targets. Only the cardView3 result is
 * returned, so the caller cannot reach the other two.
 */
class IssuedCardAction(
    private val fragment: RealCardOptionFragment,
    private val model: PendingIssuanceResponseModel,
) : Function0<Any> {
    override fun invoke(): Any {
        // Wires the three click targets; the last subscription is returned
        val applicationClick: (View) -> Unit = CardApplicationClickAction(fragment, model)
        ClickThrottle.clicks(fragment.viewBinding.btnCardApplication).subscribe(applicationClick)
        val activationClick: (View) -> Unit = CardActivationClickAction(fragment, model)
        ClickThrottle.clicks(fragment.viewBinding.btnCardActivation).subscribe(activationClick)
        val cardClick: (View) -> Unit = PendingIssuanceClickAction(fragment, model)
        return ClickThrottle.clicks(fragment.viewBinding.cardView3).subscribe(cardClick)
    }
}
