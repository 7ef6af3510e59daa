/*
 * Posts any throwable from the deposit cancellation to the owner's apiErrors.
 */
package charge.payeasy

class PayEasyErrorReporter(val owner: ChargePayeasyViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        owner.apiErrors.postValue(it)
    }
}
