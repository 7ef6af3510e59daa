/*
 * Posts any throwable from the constant-config load to the owner's apiErrors.
 */
package charge.payeasy

class ConstantConfigErrorHandler(val owner: ChargePayeasyViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        owner.apiErrors.postValue(it)
    }
}
