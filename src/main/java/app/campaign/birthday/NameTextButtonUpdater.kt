/*
 * Sets the address form's submit button from the whole form's validity each time a last-name-kana
 * message arrives. The message's value does not change the result.
 */
package app.campaign.birthday

class NameTextButtonUpdater(private val fragment: AddressFormFragment) : (String?) -> Unit {

    override fun invoke(p1: String?) {
        when (p1 == "") {
            true -> fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            false -> fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        }
    }
}
