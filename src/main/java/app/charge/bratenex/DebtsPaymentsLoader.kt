/*
 * Loads debts and payments from the repository and writes both into the view model, setting its
 * loading flag around the work and recording any failure in apiErrors.
 */
package app.charge.bratenex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class DebtsPaymentsLoader(
    private val viewModel: BratenexPaymentListViewModel
) {
    suspend fun load() {

            val repayments = viewModel.bratenexRepository.fetchDebts().map {
                it?.repayments ?: listOf()
            }

            val payments = viewModel.bratenexRepository.fetchPayments().map {
                it?.payments ?: listOf()
            }

            // combine emits only after both sources have produced a value; onCompletion comes
            // before catch, so loading is reset on failure too, and catch then stores the error.
            combine(repayments, payments) { repayments, payments ->
                viewModel.repayments.value = repayments
                viewModel.payments.value = payments
            }.onStart {
                viewModel.loading.value = true
            }.onCompletion {
                viewModel.loading.value = false
            }.catch {
                viewModel.apiErrors.value = it
            }.collect()
    }
}
