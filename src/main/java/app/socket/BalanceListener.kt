/*
 * Receiver for balance updates, called by BalanceDispatcher with non-null objects only.
 */
package app.socket

import app.models.BalanceObject

interface BalanceListener {
    fun onBalance(balance: BalanceObject)
}
