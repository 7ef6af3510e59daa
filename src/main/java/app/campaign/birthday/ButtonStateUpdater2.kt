package app.campaign.birthday

class ButtonStateUpdater2(val fragment: AddressFormFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val isEmail = text == ""
        if (isEmail) {
            // Either way, the button follows isFormValid().
            fragment.bindingOf().btnConfirm.setButtonSelected(fragment.isFormValid())
        } else {
            fragment.bindingOf().btnConfirm.setButtonSelected(fragment.isFormValid())
        }
    }
}
