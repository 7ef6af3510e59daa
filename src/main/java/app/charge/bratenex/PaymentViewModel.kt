/*
 * Backs the payment screens with two event streams, cancelEvents and finishEvents, which action
 * classes such as CancelPaymentApplicationAction and FinishBratenexAction feed through their
 * mutable channels. The navigation methods launch helpers in viewModelScope, so they return at
 * once and the work is cancelled when the view model is cleared.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.sms2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val bratenexRepository: BratenexRepository
) : BaseViewModel() {
    enum class PaymentStep {
        PAYMENT_HISTORY, PAYMENT_METHOD_SELECTION, PAYMENT_WAY, FINISH
    }

    val repository: BratenexRepository
        get() = this.bratenexRepository

    /**
     * Unbuffered and with no replay, so emit waits for active collectors, and a collector that
     * starts later misses earlier ids.
     */
    val cancelChannel: MutableSharedFlow<Long> = MutableSharedFlow()
    val cancelEvents: SharedFlow<Long> = cancelChannel.asSharedFlow()

    val finishChannel: MutableSharedFlow<PaymentStep> = MutableSharedFlow()
    val finishEvents: SharedFlow<PaymentStep> = finishChannel.asSharedFlow()

    /** The list's last row: the payment history (PAYMENT_HISTORY on finishEvents). */
    fun goToPaymentHistory() {
        viewModelScope.launch { PaymentHistoryNavigation(this@PaymentViewModel).proceed() }
    }

    /** The confirmation's button: choosing where to pay (PAYMENT_METHOD_SELECTION on finishEvents). */
    fun proceedToPaymentMethodSelection() {
        viewModelScope.launch { ProceedToPaymentMethodSelection(this@PaymentViewModel).proceedToSelectPaymentMethod() }
    }
}
