/*
 * Refreshes the submit button's selected state after each confirm-password validation message,
 * using the whole form's validity rather than the message itself.
 */
package app.inputphone

class ConfirmButtonStateUpdater(private val fragment: ConfirmPasswordFragment) :
  (Any) -> Unit {
  override fun invoke(it: Any) {
    if ((it as String) == "") {
      fragment.binding.btnSubmit.setButtonSelected(fragment.isValidForm())
    } else {
      fragment.binding.btnSubmit.setButtonSelected(fragment.isValidForm())
    }
  }
}
