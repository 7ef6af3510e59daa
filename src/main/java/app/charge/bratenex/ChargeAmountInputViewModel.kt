/*
 * Turns deposit-condition responses emitted on chargeAmountEvents into screen state: the formatted
 * card balance, the fee for the entered amount and two validity flags. The screen writes the
 * entered amount into chargeAmountState, and each derived flow combines it with values taken from
 * the latest response. Every derived flow starts eagerly in viewModelScope, so it is already
 * subscribed when a response arrives; chargeAmountEvents has no replay and would otherwise drop
 * it.
 */
package app.charge.bratenex

import androidx.lifecycle.viewModelScope
import app.contracts.BratenexRepository
import app.extensions.formatYen
import app.extensions.orZero
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.responses.bratenex.DepositCondResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChargeAmountInputViewModel(
    val bratenexRepository: BratenexRepository
) : BaseViewModel() {

    /* -------------------------------
     * Events / States
     * ------------------------------- */

    val chargeAmountEvents =
        MutableSharedFlow<DepositCondResponseModel>()

    /**
     * Public and mutable so the input screen can write the entered amount; starts at 0 before any
     * input.
     */
    val chargeAmountState =
        MutableStateFlow(0L)
    val chargeAmount: StateFlow<Long> =
        chargeAmountState.asStateFlow()

    private val feeState =
        MutableStateFlow(0L)
    val fee: StateFlow<Long> =
        feeState.asStateFlow()

    private val cardBalanceState =
        MutableStateFlow(0L)
    val cardBalance: StateFlow<Long> =
        cardBalanceState.asStateFlow()

    /* -------------------------------
     * Derived StateFlows (UI)
     * ------------------------------- */

    val cardBalanceFormattedFlow: StateFlow<String?> =
        chargeAmountEvents
            .mapNotNull { it.cardBalance }
            .map { it.orZero().formatYen() }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )

    /**
     * A response without a fee list becomes an empty list, which makes fee2 fall back to 0.
     */
    private val feeList =
        chargeAmountEvents
            .map { it.feeList.orEmpty() }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                emptyList()
            )

    /**
     * Picks the first fee band whose inclusive range minFee..maxFee contains the amount, treating
     * a missing bound as 0, and yields 0 when no band matches. Example: bands 1..30000 with fee
     * 220 and 30001..50000 with fee 330 give 220 for 30000 and 0 for an amount of 0.
     */
    val fee2 =
        chargeAmount.filterNotNull()
            .combine(feeList.filterNotNull()) { amount, fees ->
                fees.firstOrNull { fee ->
                    fee.minFee?.toLong().orZero() <= amount &&
                            amount <= fee.maxFee?.toLong().orZero()
                }?.fee?.toLong().orZero()
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                0L
            )

    /**
     * Responses without a limit are skipped, so the previous limit stays in place.
     */
    private val limitAmount =
        chargeAmountEvents
            .mapNotNull { it.limitAmount }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                null
            )

    /**
     * Stays false until a response supplies a limit. After that it is true only when the amount
     * lies between the card balance and the limit, both inclusive. Example: balance 1000 and limit
     * 50000 give true for 5000 and false for 500.
     */
    val isChargeAmountValid =
        combine(
            chargeAmount.filterNotNull(),
            cardBalance.filterNotNull(),
            limitAmount.filterNotNull()
        ) { amount, balance, limit ->
            balance <= amount && amount <= limit
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    val canProceed = isChargeAmountValid

    /**
     * Stays false until a limit arrives, then is true when the limit is below the card balance.
     */
    val isChargeAmountInsufficientBalance =
        limitAmount
            .filterNotNull()
            .combine(cardBalance.filterNotNull()) { limit, balance ->
                limit < balance
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                false
            )

    /* -------------------------------
     * Init
     * ------------------------------- */

    /** Loads the charge conditions (mirai/deposit-cond) into chargeAmountEvents. */
    suspend fun fetchDepositCond() = FetchDepositCond(this).fetchDepositCond()

    init {
        // Keeps the fee list collected while the view model is alive.
        viewModelScope.launch(Dispatchers.Main) {
            // A StateFlow never completes, so this collect runs until viewModelScope is cancelled.
            feeList.collect()
        }

    }
}
