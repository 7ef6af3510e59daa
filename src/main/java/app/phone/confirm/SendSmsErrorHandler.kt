/*
 * Forwards any throwable to the fragment's showApiError, for use as an error callback.
 */
package app.phone.confirm

class SendSmsErrorHandler(
  private val fragment: ChangePhoneNumberFragment,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    fragment.showApiError(error)
  }
}
