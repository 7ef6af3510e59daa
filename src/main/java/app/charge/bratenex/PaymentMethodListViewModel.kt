/*
 * Holds the state for choosing a convenience store to pay at: the selected store, a flag derived
 * from it and a stream of payment models. ApplyForPaymentAction reads repository and emits into
 * paymentRequests, and screens observe the read-only views.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.models.card.ConvenienceStore
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaymentMethodListViewModel(
    private val bratenexRepository: BratenexRepository,
) : BaseViewModel() {

    val repository: BratenexRepository
        get() = this.bratenexRepository

    val selectedState: MutableStateFlow<ConvenienceStore?> = MutableStateFlow(null)
    val selectedPayment: StateFlow<ConvenienceStore?> = selectedState.asStateFlow()
    /**
     * True exactly while a store is selected, so null gives false. Eagerly starts collecting at
     * creation, so the value stays current even without subscribers.
     */
    val isLoading: StateFlow<Boolean> = selectedState
        .map { it != null }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    val paymentRequests: MutableSharedFlow<PaymentModel> = MutableSharedFlow()
    val paymentRequestFlow: SharedFlow<PaymentModel> = paymentRequests.asSharedFlow()
}
