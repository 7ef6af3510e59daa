/*
 * Posts any throwable from the deposit-limit load to the owner's apiErrors.
 */
package charge.payeasy

class DepositLimitErrorHandler(val owner: ChargePayeasyViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        owner.apiErrors.postValue(it)
    }
}
