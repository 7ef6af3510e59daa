/*
 * Whatever string arrives, sets the submit button's selected state from the fragment's
 * areAllFieldsEmpty check.
 */
package app.identify

class ButtonStateUpdater(
    private val fragment: DestinationAddressFragment
) : Function1<String, Unit> {
    override fun invoke(address: String) {
        val viewBinding = fragment.viewBinding
        val isEmpty = fragment.areAllFieldsEmpty()

        viewBinding.btnSubmit.setButtonSelected(isEmpty)
    }
}
