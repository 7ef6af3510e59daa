/*
 * Holds one nullable repayment model in a mutable state flow and derives display flows from it:
 * the debt list, yen-formatted totals, the due date and a delinquency flag. Callers push data by
 * setting repaymentState's value. Each derived flow runs upstream in the view model's scope only
 * while it has collectors, and starts at null or false.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.extensions.formatYen
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.bratenex.DebtModel
import jp.velmero.core.data.models.responses.bratenex.RepaymentModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class RepaymentFlows : BaseViewModel() {
    val repaymentState = MutableStateFlow<RepaymentModel?>(null)

    /**
     * mapNotNull skips models without debts, so setting null keeps the last list rather than
     * clearing it.
     */
    val debts: StateFlow<List<DebtModel>?> =
            repaymentState
                    .mapNotNull { it?.debts }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Unlike debts, map passes null through, so clearing the state clears this text.
     */
    val totalAmount: StateFlow<String?> =
            repaymentState
                    .map { it?.total_amount?.formatYen() }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val dueDate: StateFlow<String?> =
            repaymentState
                    .map { it?.due }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val totalDelinquencyCharge: StateFlow<String?> =
            repaymentState
                    .map { it?.total_delinquency_charge?.formatYen() }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * filterNotNull keeps the previous flag when the charge is absent; 0L gives false, any other
     * amount, such as 1500, gives true.
     */
    val hasDelinquency: StateFlow<Boolean> =
            repaymentState
                    .map { it?.total_delinquency_charge }
                    .filterNotNull()
                    .map { it != 0L }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
}
