/*
 * Subscribes the fragment's three clickable views and returns one CompositeDisposable for the
 * caller to dispose. The application button is handled by PendingIssuanceClickHandler and the
 * activation button by PendingIssuanceNavigationHandler, each built with the fragment, cardStatus
 * and issuance. The card view navigates inline with a Bundle that also carries the whole issuance
 * model.
 */
package app.card.issuance

import android.os.Bundle
import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class ApplicationButtonsBinder(
    private val fragment: RealCardOptionFragment,
    private val cardStatus: Int,
    private val issuance: PendingIssuanceResponseModel
) : () -> Disposable {
    override fun invoke(): Disposable {

        val applicationDisposable = fragment.viewBinding.btnCardApplication
            .throttleClicks()
            .subscribe(PendingIssuanceClickHandler(fragment, cardStatus, issuance),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        // Clicks on this button go to a different handler class than the application button does,
        // though both receive the same fragment, status and issuance.
        val activationDisposable = fragment.viewBinding.btnCardActivation
            .throttleClicks()
            .subscribe(PendingIssuanceNavigationHandler(fragment, cardStatus, issuance),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION)
        // All three subscriptions are handed back to the caller together.
        return CompositeDisposable(applicationDisposable, activationDisposable, fragment.viewBinding.cardView3
            .throttleClicks()
            .subscribe({
                // The navigation is skipped when the fragment is not attached to an activity.
                fragment.activity?.let {
                    val bundle = Bundle().apply {
                        putInt("extra-uno-card-status", cardStatus)
                        putInt("extra-issuance-id", issuance.issueCard?.id ?:0)
                        // Only this path passes the full PendingIssuanceResponseModel as a
                        // parcelable, in addition to its card id (0 when issueCard is null).
                        putParcelable("extra-pending-issuance", issuance)
                    }
                    fragment.applicationNavigator.navigate(it, bundle)
                }
            },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION))
    }

}
