/*
 * Each invoke starts a new subscription that fetches the charge status, reports loading through
 * the view model, and turns the result into one navigation event for the chosen deposit method.
 * Errors go to ErrorHandler, and the returned Disposable belongs to the caller.
 */
package app.card.top

import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.models.card.DepositMethod
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable
import jp.velmero.feature.main.top.CardViewModel

/**
 * Checks the charge status for the given deposit method and notifies the resulting navigation event.
 */
class ChargeStatusFlowFactory(
    private val viewmodel: CardViewModel, private val chargeType: DepositMethod
) : (() -> Disposable) {
    override fun invoke(): Disposable {
        return viewmodel.chargeRepository.getChargeStatus().subscribeAndObserveSingle(
            viewmodel.baseSchedulerProvider
        ).bindLoadingLiveData(
            viewmodel.loading
        ).subscribeSingle(app.card.top.ErrorHandler(viewmodel)) { status ->
            if (status.isChargeEnable(chargeType)) {
                // For DEPOSIT_MIRAI, a user who has already applied gets NoNavigation; otherwise
                // navigation proceeds by transaction.
                if (chargeType == DepositMethod.DEPOSIT_MIRAI) {
                    // If koUser holds no value, no event is submitted at all.
                    viewmodel.koUser.value?.let {
                        viewmodel.submitCardAction(
                            if (it.hasAppliedBratenexPayment) {
                                NavigationEvent.NoNavigation
                            } else {
                                NavigationEvent.NavigateByTransaction(chargeType)
                            }
                        )
                    }
                } else {
                    viewmodel.submitCardAction(
                        NavigationEvent.NavigateByTransaction(
                            chargeType
                        )
                    )
                }
            } else {
                // When charging is disabled for this method, the maintenance message for that
                // method is shown instead of navigating.
                viewmodel.submitCardAction(
                    NavigationEvent.ShowMaintenance(
                        status.maintenanceMessage(
                            chargeType
                        )
                    )
                )
            }
        }
    }
}
