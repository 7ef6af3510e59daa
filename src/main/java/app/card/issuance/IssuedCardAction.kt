package app.card.issuance

import android.view.View
import app.format.throttleClicks
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Each invoke adds fresh subscriptions to all three targets. Only the cardView3 result is
 * returned, so the caller cannot reach the other two.
 */
class IssuedCardAction(
    private val fragment: RealCardOptionFragment,
    private val model: PendingIssuanceResponseModel,
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Wires the three click targets; the last subscription is returned
        val applicationClick: (View) -> Unit = IssuanceDetailClickAction(fragment, model)
        fragment.viewBinding.btnCardApplication.throttleClicks().subscribe(applicationClick)
        val activationClick: (View) -> Unit = IssuanceRetryClickAction(fragment, model)
        fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(activationClick)
        val cardClick: (View) -> Unit = PendingIssuanceClickAction(fragment, model)
        return fragment.viewBinding.cardView3.throttleClicks().subscribe(cardClick)
    }
}
