/*
 * Keeps the repayments still to pay and the applied payments as two state flows, merged into one
 * sorted list of display items that rebuilds whenever either changes. fetch_debtsPayments fills
 * both lists, and the select methods push the chosen model into a shared flow for collectors.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.extensions.formatYen
import app.models.card.ConvenienceStore
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.bratenex.PaymentModel
import jp.velmero.core.data.models.responses.bratenex.RepaymentModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BratenexPaymentListViewModel(
    val bratenexRepository: BratenexRepository,
) : BaseViewModel() {

    val repayments = MutableStateFlow<List<RepaymentModel>>(listOf())
    val payments = MutableStateFlow<List<PaymentModel>>(listOf())

    /**
     * Payments are put ahead of repayments before sorting, and each item keeps its position in its
     * own source list as sourceListIndex, so the two kinds can share index values. Eagerly starts
     * the work at once with an empty list, so value can be read even with no collectors.
     */
    val paymentListItems = combine(
        repayments,
        payments
    ) { repayments, payments ->
        val uncompletedRepayments = repayments.mapIndexed { index, repayment ->
            BratenexPaymentListItem(
                sourceListIndex = index,
                paymentId = null,
                isApplied = false,
                dueDate = repayment.due,
                totalAmount = repayment.total_amount?.let { formatYen(it) },
                delinquencyCharge = repayment.total_delinquency_charge?.takeIf { it != 0L }
                    ?.let { formatYen(it) },
                chargeList = repayment.debts?.map {
                    // A debt without deposit_date shows an empty date string; a zero or missing
                    // total_delinquency_charge leaves delinquencyCharge null.
                    Pair(
                        it.deposit_date ?: "",
                        formatYen(it.feeIncludedAmount)
                    )
                },
                combiniType = null
            )
        }

        // Unlike repayments, each payment carries its paymentId, uses expiry as its due date and
        // maps convenience to combiniType.
        val completedPayments = payments.mapIndexed { index, payment ->
            BratenexPaymentListItem(
                sourceListIndex = index,
                paymentId = payment.paymentId,
                isApplied = true,
                dueDate = payment.expiry,
                totalAmount = payment.total_amount?.let { formatYen(it) },
                delinquencyCharge = payment.total_delinquency_charge?.takeIf { it != 0L }
                    ?.let { formatYen(it) },
                chargeList = payment.debts?.map {
                    Pair(
                        it.deposit_date ?: "",
                        formatYen(it.feeIncludedAmount)
                    )
                },
                combiniType = ConvenienceStore.fromValue(payment.convenience)
            )
        }
        (completedPayments + uncompletedRepayments).sortedWith(PaymentComparator<BratenexPaymentListItem>())

    }.stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * With no replay or buffer, an emit while nothing collects is dropped, and otherwise emit
     * suspends until current collectors take the value.
     */
    val repaymentsChannel = MutableSharedFlow<RepaymentModel>()
    val repaymentsFlow = repaymentsChannel.asSharedFlow()
    val paymentsChannel = MutableSharedFlow<PaymentModel>()
    val paymentsFlow = paymentsChannel.asSharedFlow()

    /** Loads the debts awaiting repayment (GET mirai/debts) and the repayment applications (GET mirai/payments). */
    fun fetch_debtsPayments() {
        viewModelScope.launch { DebtsPaymentsLoader(this@BratenexPaymentListViewModel).load() }
    }

    /** Opens the repayment at [index] of repayments (its confirmation). */
    fun selectDeposit(index: Int) {
        // The list is read when the call is made; an index outside it throws
        // IndexOutOfBoundsException inside the launched coroutine.
        viewModelScope.launch { SelectDepositLoader(this@BratenexPaymentListViewModel, repayments.value, index).load() }
    }

    /** Opens the repayment application at [index] of payments (its payment information). */
    fun selectPayment(index: Int) {
        viewModelScope.launch { SelectPaymentAction(this@BratenexPaymentListViewModel, payments.value, index)() }
    }
}
