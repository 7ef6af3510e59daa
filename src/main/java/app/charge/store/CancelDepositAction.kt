/*
 * Cancels the deposit given at construction through the view model's charge repository, using the
 * view model's schedulers while its loading state is bound. A failure goes to apiErrors and a
 * success to cancelDepositData as Event(Unit).
 */
package app.charge.store

import androidx.lifecycle.j
import app.event.Event
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import java.util.concurrent.TimeUnit

/**
 * depositId is fixed at construction, so each instance can cancel only that one deposit.
 */
class CancelDepositAction(private val viewModel: ChargeStoreViewModel,
                          private val depositId: String) : () -> Any {

    override fun invoke(): Any {
        return viewModel.chargeRepository.cancelDeposit(depositId)
                .delay(TimeUnit.MILLISECONDS)
                .subscribeAndObserveSingle(viewModel.schedulerProvider)
                .bindLoadingLiveData(viewModel.loading)
                .subscribeSingle({
                                     viewModel.apiErrors.j(it)
                                 }) {
                    viewModel.cancelDepositData.j(Event(Unit))
                }
    }

}
