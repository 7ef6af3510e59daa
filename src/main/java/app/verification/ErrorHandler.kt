/*
 * Passes every error it receives to the confirm-code fragment's showApiError.
 */
package app.verification

class ErrorHandler(private val fragment: ConfirmCodeFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.showApiError(error)
    }
}
