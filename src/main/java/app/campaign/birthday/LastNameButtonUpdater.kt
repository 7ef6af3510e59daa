/*
 * Both branches do the same thing: the submit button's selected state follows isFormValid(),
 * whatever string arrives.
 */
package app.campaign.birthday

class LastNameButtonUpdater(
    val fragment: AddressFormFragment,
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        if (str == "") {
            fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        } else {
            fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
        }
    }
}
