/*
 * Shows one debt's deposit date, yen-formatted amount and fee, and their total for a charge row.
 * All four are lazy state flows read from one private flow that the constructor fills once.
 */
package app.charge.bratenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.extensions.formatYen
import jp.velmero.core.data.models.responses.bratenex.DebtModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PaymentConfirmationChargeRowViewModel(debtModel: DebtModel) : ViewModel() {
    private val debtFlow = MutableStateFlow<DebtModel?>(null)

    val depositDate = debtFlow.map { it?.deposit_date }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    val amount = debtFlow.map { it?.amount?.formatYen() }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    val fee = debtFlow.map { it?.fee?.formatYen() }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)


    val total = debtFlow.map {
        // A missing amount or fee counts as zero, so an amount of 1000 with no fee still totals
        // 1000.
        val total = (it?.amount ?: 0) + (it?.fee ?: 0)
        total.formatYen()
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * The derived flows only start on first collection, so that collector already sees this debt.
     */
    init {
        debtFlow.value = debtModel
    }
}
