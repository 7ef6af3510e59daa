/*
 * Loads payment history into a read-only payments state, which is null until the first result,
 * while toggling the inherited loading flag and sending failures to apiErrors.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.sms2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PaymentHistoryVM(
	private val bratenexRepository: BratenexRepository,
) : BaseViewModel() {
	private val _paymentsState = MutableStateFlow<List<AppliedPayment>?>(null)
	val payments = _paymentsState.asStateFlow()

	fun fetchPaymentHistory() {
		viewModelScope.launch {
			bratenexRepository.getPaymentHistory()
				.onStart {
					loading.value = true
				}
				.onCompletion {
					// Runs on success or failure, so loading resets even when an error reaches
					// catch.
					loading.value = false
				}
				.catch { error ->
					apiErrors.value = error
				}.collect {
					// A null response sets the state to null, not to an empty list.
					_paymentsState.value = it?.payments
				}
		}
	}
}
