/*
 * Connects throttled clicks for a card with a pending issuance. The application button and
 * cardView3 open the activation navigator with the status. The activation button opens the
 * application navigator with the status and issuance details. Calling invoke subscribes all three
 * and returns one Disposable that disposes them together.
 */
package app.card.issuance

import app.format.throttleClicks
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class SubscribeIssuanceLambda(
    private val fragment: RealCardOptionFragment,
    private val status: Int,
    private val card: PendingIssuanceResponseModel
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val binding = fragment.viewBinding
        val applicationClicks = binding.btnCardApplication.throttleClicks().subscribe(
            LaunchCardStatusLambda(fragment, status)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // The activation button goes to LaunchIssuanceLambda, the only handler here that also
        // receives the pending card.
        val activationClicks = fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(
            LaunchIssuanceLambda(fragment, status, card)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // All three subscriptions are handed back to the caller together.
        return CompositeDisposable(applicationClicks, activationClicks, fragment.viewBinding.cardView3.throttleClicks().subscribe(
            LaunchCardStatusAltLambda(fragment, status)::invoke, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
        ))
    }
}
