/*
 * Replaces the list inside the holder's pending deposit, for use as a callback that receives a
 * fresh GmoModel list.
 */
package app.data.repository

import jp.velmero.core.data.models.GmoModel

class PendingDepositListUpdater(private val holder: DepositRepositoryImpl) : Function1<List<GmoModel>, Unit> {
    override fun invoke(list: List<GmoModel>) = run {
        val current = holder.pendingDeposit

        // copy(list) passes the list as the first constructor property, and a null pendingDeposit
        // stays null.
        holder.pendingDeposit = current?.copy(list)
    }
}
