package app.card.issuance

import android.os.Bundle

import app.databinding.TelsaVoBinding
import app.format.throttleClicks
import app.rx.Disposable2
import app.rx.RxFunctions
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

class SubscribeCardButtonsAction(private val fragment: CardOptionFragment, private val pendingStatus: Int, private val issuancePendingResponseModel: PendingIssuanceResponseModel) : () -> Disposable2 {
    /**
     * Three throttled buttons lead to the same navigation with the same bundle. Only the cardView3
     * subscription's Disposable is returned.
     */
    override fun invoke(): Disposable2 {
        fragment.requireBinding().btnCardApplication.throttleClicks().subscribe(
            {
                // Clicks that arrive while the fragment has no activity are dropped without
                // navigating.
                fragment.activity?.let { nonNullActivity ->
                    val bundle = Bundle()
                    bundle.putInt("extra-uno-card-status", pendingStatus)
                    // A pending response without issueCard sends issuance id 0.
                    bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                    fragment.applicationNavigator.navigate(nonNullActivity, bundle)
                }
            }, RxFunctions.ON_ERROR, RxFunctions.ON_COMPLETE
        )
        (fragment.binding as TelsaVoBinding).btnCardActivation.throttleClicks().subscribe(
            {
                fragment.activity?.let { nonNullActivity ->
                    val bundle = Bundle()
                    bundle.putInt("extra-uno-card-status", pendingStatus)
                    bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                    fragment.applicationNavigator.navigate(nonNullActivity, bundle)
                }
            }, RxFunctions.ON_ERROR, RxFunctions.ON_COMPLETE
        )
        // The caller receives this Disposable and is responsible for disposing it.
        return (fragment.binding as TelsaVoBinding).cardView3.throttleClicks()
            .subscribe(
                {
                    fragment.activity?.let { activity ->
                        val bundle = Bundle()
                        bundle.putInt("extra-uno-card-status", pendingStatus)
                        bundle.putInt("extra-issuance-id", issuancePendingResponseModel.issueCard?.id ?: 0)
                        fragment.applicationNavigator.navigate(activity, bundle)
                    }
                }, RxFunctions.ON_ERROR, RxFunctions.ON_COMPLETE
            )
    }
}
