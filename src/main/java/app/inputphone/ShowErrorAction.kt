/*
 * Forwards an error from the reset request to the owning fragment's showApiError.
 */
package app.inputphone

class ShowErrorAction(private val owner: ConfirmCodeSmsFragment) : (Throwable) -> Unit {
  override fun invoke(it: Throwable) {
    owner.showApiError(it)
  }
}
