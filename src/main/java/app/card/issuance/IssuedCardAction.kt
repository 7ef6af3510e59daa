package app.card.issuance

import android.view.View
import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

/**
 * Each invoke adds fresh subscriptions to all three targets. All three are returned
 * together as one disposable.
 */
class IssuedCardAction(
    private val fragment: RealCardOptionFragment,
    private val model: PendingIssuanceResponseModel,
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Wires the three click targets; all subscriptions are returned together
        val applicationClick: (View) -> Unit = IssuanceDetailClickAction(fragment, model)
        val applicationSub = fragment.viewBinding.btnCardApplication.throttleClicks().subscribe(applicationClick)
        val activationClick: (View) -> Unit = IssuanceRetryClickAction(fragment, model)
        val activationSub = fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(activationClick)
        val cardClick: (View) -> Unit = PendingIssuanceClickAction(fragment, model)
        val cardSub = fragment.viewBinding.cardView3.throttleClicks().subscribe(cardClick)
        return CompositeDisposable(applicationSub, activationSub, cardSub)
    }
}
