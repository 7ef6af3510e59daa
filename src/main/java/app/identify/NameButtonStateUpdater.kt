/*
 * Ignores the emitted text and sets the submit button's selected state from areAllFieldsEmpty.
 */
package app.identify

class NameButtonStateUpdater(private val fragment: DestinationAddressFragment) :
    (String) -> Unit {
    override fun invoke(it: String) {
        fragment.binding.btnSubmit.setButtonSelected(fragment.areAllFieldsEmpty())
    }
}
