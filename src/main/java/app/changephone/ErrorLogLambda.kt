/*
 * Passes request errors to the phone-number fragment's showApiError.
 */
package app.changephone

class ErrorLogLambda(private val fragment: PhoneNumberFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showApiError(error)
    }
}
