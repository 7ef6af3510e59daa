/*
 * Works like ButtonStateUpdater3 but also accepts null text, which it ignores in the same way.
 */
package app.identify

class ButtonStateUpdaterAlt(private val owner: DestinationAddressFragment) : (String?) -> Unit {
    override fun invoke(chars: String?) {
        owner.binding.btnSubmit.setButtonSelected(owner.areAllFieldsEmpty())
    }
}
