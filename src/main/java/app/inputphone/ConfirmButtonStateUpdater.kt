package app.inputphone

class ConfirmButtonStateUpdater(private val fragment: ConfirmPasswordFragment) :
  (Any) -> Unit {
  override fun invoke(it: Any) {
    // Non-null cast, so a null value throws here.
    if ((it as String) == "") {
      fragment.viewBinding.btnConfirm.setButtonSelected(fragment.buttonState())
    } else {
      fragment.viewBinding.btnConfirm.setButtonSelected(fragment.buttonState())
    }
  }
}
