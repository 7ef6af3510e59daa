/*
 * Holds the charge confirmation screen's state: a payment deadline, the charge amount and the fee,
 * each kept as a mutable flow with read-only views. Yen-text flows are started eagerly in
 * viewModelScope and re-format whenever callers write chargeAmountState or feeState. deposit hands
 * this view model to DepositAction.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.extensions.formatYen
import app.sms2.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ChargeAmountConfirmationVM(
    val repository: BratenexRepository
) : BaseViewModel() {
    // End of next month, 23:59:59
    val limitDate: MutableStateFlow<Date> = MutableStateFlow(
        Calendar.getInstance(Locale.JAPAN).apply {
            // The month is added before the day is set, so the day maximum is taken from next
            // month: starting from January 31, adding a month lands in February, and the day then
            // becomes February's last day.
            add(Calendar.MONTH, 1)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.time
    )

    val limitDateText: StateFlow<String?> = limitDate.map {
        // Formatted only to the minute, so the 59 seconds never show.
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.JAPAN).format(it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val chargeAmountState = MutableStateFlow(0L)
    val chargeAmount: StateFlow<Long> = chargeAmountState.asStateFlow()
    /**
     * Stays null only until the eager map first runs.
     */
    val chargeAmountText: StateFlow<String?> = chargeAmount.map { formatYen(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val feeState = MutableStateFlow(0L)
    val fee: StateFlow<Long> = feeState.asStateFlow()
    val feeText: StateFlow<String?> = fee.map { formatYen(it) }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The sum is held in its own state flow starting at 0L and then formatted, so a charge of 1000
     * and a fee of 110 yield formatYen(1110).
     */
    val totalPaymentText: StateFlow<String?> =
        combine(chargeAmount, fee) { chargeAmount, fee ->
            (chargeAmount + fee)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, 0L)
            .map { formatYen(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)


    // event関連
    val eventChannel = MutableSharedFlow<Boolean>()
    /**
     * With no replay or buffer, emit waits for active collectors, and a value emitted with none
     * collecting is dropped.
     */
    val events = eventChannel.asSharedFlow()

    /** Applies for the charge (mirai/deposits); events emits whether it was accepted. */
    suspend fun deposit() = DepositAction(this).deposit()

}
