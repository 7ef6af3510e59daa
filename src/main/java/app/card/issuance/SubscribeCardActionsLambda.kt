/*
 * Subscribes throttled clicks on the fragment's application button, activation button and
 * cardView3 to card-type selection, default navigation and a refresh of the view model's data.
 * Calling invoke creates all three subscriptions and returns them as one Disposable for the caller
 * to dispose.
 */
package app.card.issuance

import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class SubscribeCardActionsLambda(private val fragment: RealCardOptionFragment) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val binding = fragment.viewBinding
        val applicationClicks = binding.btnCardApplication.throttleClicks().subscribe(
            SelectCardTypeClickAction(fragment)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // An error in an action goes to RxJava's missing-handler path and ends that stream;
        // completion does nothing.
        val activationClicks = fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(
            OpenDefaultNavigateAction(fragment)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // All three subscriptions are handed back to the caller together.
        return CompositeDisposable(applicationClicks, activationClicks, fragment.viewBinding.cardView3.throttleClicks().subscribe(
            RefreshClickLambda(fragment)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        ))
    }
}
