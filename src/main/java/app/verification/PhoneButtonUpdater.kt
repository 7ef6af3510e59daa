package app.verification

class PhoneButtonUpdater(private val fragment: InputLoginInfoFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Both branches set the button from isInputValid(), so the mapped message never decides it.
        if (text == "") {
            fragment.viewBinding.btnLoginSubmit.setButtonSelected(fragment.isInputValid())
        } else {
            fragment.viewBinding.btnLoginSubmit.setButtonSelected(fragment.isInputValid())
        }
    }
}
