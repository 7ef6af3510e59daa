/*
 * Hands each received throwable to the owning fragment's showApiError method.
 */
package app.inputphone

class RetryErrorHandler(private val owner: InputPhoneNumberFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.showApiError(throwable)
    }
}
