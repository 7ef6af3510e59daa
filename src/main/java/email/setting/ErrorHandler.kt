/*
 * Shows each received Throwable through the fragment's showApiError.
 */
package email.setting

class ErrorHandler(private val fragment: ConfirmSmsFragment) : (Any?) -> Unit{

    override fun invoke(t: Any?) {
        val e = t as Throwable

        fragment.showApiError(e)
    }
}
