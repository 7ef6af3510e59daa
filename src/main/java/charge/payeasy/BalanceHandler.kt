/*
 * Hands each balance response to the owner's balance field through postValue, without filtering
 * it.
 */
package charge.payeasy

import jp.velmero.core.data.models.BalanceResponseModel

class BalanceHandler(val owner: ChargePayeasyViewModel) : (BalanceResponseModel) -> Unit {
    override fun invoke(it: BalanceResponseModel) {
        owner.balance.postValue(it)
    }
}
