/*
 * Reselects the submit button from areAllFieldsEmpty on each change; the changed text itself is
 * ignored.
 */
package app.identify

class ButtonSelectionUpdater(val fragment: DestinationAddressFragment) {
    val updateSelection = fun(it: String) {
        fragment.binding.btnSubmit.setButtonSelected(fragment.areAllFieldsEmpty())
    }
}
