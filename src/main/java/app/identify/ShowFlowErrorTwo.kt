/*
 * Error handler that shows the throwable through the EmailRegistrationFragment's showApiError.
 */
package app.identify

class ShowFlowErrorTwo(private val fragment: EmailRegistrationFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.showApiError(e)
    }
}
