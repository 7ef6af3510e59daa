/*
 * Wires three clickable views of the fragment's binding (btnCardApplication, btnCardActivation and
 * cardView3) to the same navigation through fragment.applicationNavigator. Each click stream comes
 * from throttleClicks(). On each click the subscriber builds a Bundle holding cardStatus and the
 * issuance card id. Invoking the binder subscribes all three at once, and the single returned
 * disposable is the caller's only way to stop them.
 */
package app.card.issuance

import android.os.Bundle
import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class ActivationButtonsBinder(
    private val fragment: RealCardOptionFragment,
    private val cardStatus: Int,
    private val issuance: PendingIssuanceResponseModel
) : () -> Disposable {
    override fun invoke(): Disposable {

        val applicationDisposable = fragment.viewBinding.btnCardApplication
            .throttleClicks()
            .subscribe({
                // When the fragment has no activity (it is detached), the click is dropped and
                // nothing navigates.
                fragment.activity?.let {
                    val bundle = Bundle().apply {
                        putInt("extra-uno-card-status", cardStatus)
                        // When issueCard is null, 0 is stored, so the next screen always finds the
                        // extra, with 0 standing for no card.
                        putInt("extra-issuance-id", issuance.issueCard?.id ?:0)
                    }
                    fragment.applicationNavigator.navigate(it, bundle)
                }
            },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        val activationDisposable = fragment.viewBinding.btnCardActivation
            .throttleClicks()
            .subscribe({
                fragment.activity?.let {
                    val bundle = Bundle().apply {
                        putInt("extra-uno-card-status", cardStatus)
                        putInt("extra-issuance-id", issuance.issueCard?.id ?:0)
                    }
                    fragment.applicationNavigator.navigate(it, bundle)
                }
            },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        // All three subscriptions are handed back to the caller together.
        val cardViewDisposable = fragment.viewBinding.cardView3
            .throttleClicks()
            .subscribe({
                fragment.activity?.let {
                    val bundle = Bundle().apply {
                        putInt("extra-uno-card-status", cardStatus)
                        putInt("extra-issuance-id", issuance.issueCard?.id ?: 0)
                    }
                    fragment.applicationNavigator.navigate(it, bundle)
                }
            },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        // Disposing this composite disposes all three subscriptions, for example when the view
        // goes away.
        return CompositeDisposable(applicationDisposable, activationDisposable, cardViewDisposable)

    }

}
