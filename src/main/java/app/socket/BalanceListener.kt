package app.socket

import payload.BalanceObject

/**
 * Callback for balance updates; BalanceDispatcher never passes it null.
 */
internal interface BalanceListener {
    fun onBalance(balance: BalanceObject)
}
