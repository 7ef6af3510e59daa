/*
 * Swaps the GMO entries of the holder's pending deposit for list; a null pendingDeposit stays
 * null.
 */
package app.data.repository

import jp.velmero.core.data.models.GmoModel

class SetGmoListAction(
    val holder: DepositRepositoryImpl
) : (List<GmoModel>?) -> Unit {
    override fun invoke(list: List<GmoModel>?) {
        holder.pendingDeposit = holder.pendingDeposit?.copy(gmo = list)
    }
}
