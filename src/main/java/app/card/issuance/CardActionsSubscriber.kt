/*
 * Wires three throttled click streams on a RealCardOptionFragment's view binding to navigation
 * actions built from the same bundle: the application button, the activation button and cardView3.
 * Calling invoke subscribes all three and returns one Disposable, so the caller must dispose it to
 * stop every handler.
 */
package app.card.issuance

import android.os.Bundle
import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions

class CardActionsSubscriber(
    private val fragment: RealCardOptionFragment,
    private val bundle: Bundle
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        val binding = fragment.viewBinding
        // Errors go to RxJava's missing-handler path with no local recovery, and completion does
        // nothing.
        val applicationClicks = binding.btnCardApplication.throttleClicks().subscribe(
            CardOptionNavigateAction(fragment, bundle)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        val activationClicks = fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(
            ActivationNavigateAction(fragment, bundle)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        )
        // All three subscriptions are handed back to the caller together.
        return CompositeDisposable(applicationClicks, activationClicks, fragment.viewBinding.cardView3.throttleClicks().subscribe(
            IssuanceNavigateAction(fragment, bundle)::invoke,
            Functions.ON_ERROR_MISSING,
            Functions.EMPTY_ACTION
        ))
    }
}
