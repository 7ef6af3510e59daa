/*
 * Selects the address form's submit button only when the whole form is valid, checked on each
 * first-name-kana message.
 */
package app.campaign.birthday

class FirstNameButtonUpdater(private val fragment: AddressFormFragment) :
    (String?) -> Unit {

    override fun invoke(p1: String?) {
        // The button state depends on isFormValid alone, not on whether the message is empty.
        when (p1 == "") {
            true -> fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
            false -> fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        }
    }
}
