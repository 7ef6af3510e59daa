package app.verification

class PasswordButtonUpdater(private val fragment: InputLoginInfoFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Both branches set the button from isFormValid(), so the mapped message never decides it.
        if (text == "") {
            fragment.viewBinding.bottomButton.setButtonSelected(fragment.isFormValid())
        } else {
            fragment.viewBinding.bottomButton.setButtonSelected(fragment.isFormValid())
        }
    }
}
