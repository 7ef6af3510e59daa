/*
 * Error callback that shows any Throwable as an API error.
 */
package email.setting

internal class ShowErrorHandler(private val fragment: EmailSettingFragment) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        fragment.showApiError(p1)
    }
}
