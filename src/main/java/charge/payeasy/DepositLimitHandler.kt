/*
 * Posts each deposit-limit response to the owner's depositLimit field through postValue,
 * unchanged.
 */
package charge.payeasy

import jp.velmero.core.data.models.DepositLimitResponseModel

class DepositLimitHandler(val owner: ChargePayeasyViewModel) : (DepositLimitResponseModel) -> Unit {


    override fun invoke(it: DepositLimitResponseModel) {
        owner.depositLimit.postValue(it)
    }

}
