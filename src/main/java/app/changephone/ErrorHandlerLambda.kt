/*
 * Shows a thrown error through the phone-number fragment's API-error display.
 */
package app.changephone

class ErrorHandlerLambda(private val fragment: PhoneNumberFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showApiError(error)
    }
}
