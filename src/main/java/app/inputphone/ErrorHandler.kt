/*
 * Passes each received throwable to the fragment's showApiError method.
 */
package app.inputphone

class ErrorHandler(private val owner: InputPhoneNumberFragment) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        owner.showApiError(throwable)
    }
}
