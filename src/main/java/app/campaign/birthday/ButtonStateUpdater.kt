package app.campaign.birthday

class ButtonStateUpdater(private val fragment: AddressFormFragment) : (String?) -> Unit {
    override fun invoke(s: String?) {
        // The submit button follows isFormValid whatever s holds, empty or not.
        if (s == "") AddressFormFragment.viewBindingOf(fragment).btnSubmit.setButtonSelected(AddressFormFragment.isFormValid(fragment)) else AddressFormFragment.viewBindingOf(fragment).btnSubmit.setButtonSelected(AddressFormFragment.isFormValid(fragment))

    }
}
