/*
 * Whatever string arrives, whether empty, null or otherwise, the submit button's isButtonSelected
 * flag is set from the fragment's isFormValid result.
 */
package app.campaign.birthday

class ButtonSelectionUpdater(private val fragment: AddressFormFragment) : Function1<String?, Unit> {

    override fun invoke(str: String?) {
        if (str == "") {
            fragment.viewBinding.btnSubmit.isButtonSelected =
                fragment.isFormValid()
        } else {
            fragment.viewBinding.btnSubmit.isButtonSelected =
                fragment.isFormValid()
        }
    }
}
