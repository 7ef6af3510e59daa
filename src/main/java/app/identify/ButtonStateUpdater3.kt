package app.identify

/**
 * Ignores the typed text and recomputes the confirm button from every field via areAllFieldsEmpty.
 */
class ButtonStateUpdater3(private val owner: DestinationAddressFragment) : (String) -> Unit {
    override fun invoke(chars: String) {
        owner.binding.btnSubmit.setButtonSelected(owner.areAllFieldsEmpty())
    }
}
