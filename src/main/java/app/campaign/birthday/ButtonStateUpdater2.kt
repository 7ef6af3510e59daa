/*
 * For each text it receives, sets the submit button's selected state from isFormValid; the text
 * itself never changes the result.
 */
package app.campaign.birthday

class ButtonStateUpdater2(val fragment: AddressFormFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val isEmail = text == ""
        if (isEmail) {
            fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        } else {
            fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        }
    }
}
