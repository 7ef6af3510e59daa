/*
 * Connects throttled clicks on the application button, the activation button and the card view to
 * the application navigator. Each click passes the pending status and the issuance id in a bundle.
 * Calling the action subscribes all three, and the caller owns the returned disposable, which it
 * must dispose to stop the subscriptions.
 */
package app.card.issuance

import android.os.Bundle

import app.format.throttleClicks
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class SubscribeCardButtonsAction(private val fragment: RealCardOptionFragment, private val pendingStatus: Int, private val issuancePendingResponseModel: PendingIssuanceResponseModel) : () -> Disposable {
    /**
     * Three throttled buttons lead to the same navigation with the same bundle. All three
     * subscriptions are returned together as one Disposable.
     */
    override fun invoke(): Disposable {
        val applicationClicks = fragment.viewBinding.btnCardApplication.throttleClicks().subscribe(
            {
                // If the fragment is no longer attached to an activity when the click arrives,
                // nothing is navigated.
                fragment.activity?.let { nonNullActivity ->
                    val bundle = Bundle()
                    bundle.putInt("extra-uno-card-status", pendingStatus)
                    // A missing issueCard gives an id of 0, so the receiver sees 0 rather than an
                    // absent key.
                    bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                    fragment.applicationNavigator.navigate(nonNullActivity, bundle)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
        )
        val activationClicks = fragment.viewBinding.btnCardActivation.throttleClicks().subscribe(
            {
                fragment.activity?.let { nonNullActivity ->
                    val bundle = Bundle()
                    bundle.putInt("extra-uno-card-status", pendingStatus)
                    bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                    fragment.applicationNavigator.navigate(nonNullActivity, bundle)
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
        )
        // Disposing this composite cancels all three click subscriptions at once.
        return CompositeDisposable(applicationClicks, activationClicks, fragment.viewBinding.cardView3.throttleClicks()
            .subscribe(
                {
                    fragment.activity?.let { activity ->
                        val bundle = Bundle()
                        bundle.putInt("extra-uno-card-status", pendingStatus)
                        bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                        fragment.applicationNavigator.navigate(activity, bundle)
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            ))
    }
}
