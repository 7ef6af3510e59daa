/*
 * On every text value, sets the submit button's selected state to whether the fragment's form is
 * valid.
 */
package app.campaign.birthday

class ButtonStateUpdater(private val fragment: AddressFormFragment) : (String?) -> Unit {
    override fun invoke(s: String?) {
        if (s == "") fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid()) else fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())

    }
}
