/*
 * Runs the repository's deposit-condition request for a ChargeAmountInputViewModel, holding
 * loading true while it runs, storing upstream errors in apiErrors and forwarding results to
 * chargeAmountEvents.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class FetchDepositCond(private val viewModel: ChargeAmountInputViewModel) {
    suspend fun fetchDepositCond(){
        viewModel.bratenexRepository.fetchDepositCond()
            .onStart { viewModel.loading.value = true }
            .onCompletion { viewModel.loading.value = false }
            .catch { viewModel.apiErrors.value = it }
            .collect {
                // Null results are dropped, so no event is emitted for them.
                it?.let {
                    viewModel.chargeAmountEvents.emit(it)
                }
            }
    }
}
