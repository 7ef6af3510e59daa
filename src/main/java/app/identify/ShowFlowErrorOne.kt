/*
 * Error handler that shows the throwable through the ConfirmSmsForEmailFragment's showApiError.
 */
package app.identify

class ShowFlowErrorOne(private val fragment: ConfirmSmsForEmailFragment) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        fragment.showApiError(e)
    }
}
