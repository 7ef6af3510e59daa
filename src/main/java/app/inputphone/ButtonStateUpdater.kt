package app.inputphone

class ButtonStateUpdater(private val fragment: ConfirmPasswordFragment) :
  (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // Both branches recompute the same state from buttonState(), whatever the validation result.
    if ((it as String?) == "") {
      fragment.viewBinding.btnConfirm.setButtonSelected(fragment.buttonState())
    } else {
      fragment.viewBinding.btnConfirm.setButtonSelected(fragment.buttonState())
    }
  }
}
