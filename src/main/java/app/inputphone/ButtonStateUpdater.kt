package app.inputphone

class ButtonStateUpdater(private val fragment: ConfirmPasswordFragment) :
  (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // Both branches recompute the same state from isValidForm(), whatever the validation result.
    if ((it as String?) == "") {
      fragment.binding.btnSubmit.setButtonSelected(fragment.isValidForm())
    } else {
      fragment.binding.btnSubmit.setButtonSelected(fragment.isValidForm())
    }
  }
}
