/*
 * Used as a text-change callback: for any input, empty or not, it marks the action button selected
 * exactly when the fragment reports valid input.
 */
package app.phone.confirm

class ButtonSelectionUpdater(private val fragment: ChangePhoneNumberFragment) : (String) -> Unit {
    override fun invoke(s: String) {
        if (s != "") {
            fragment.viewBinding.actionButton.setButtonSelected(fragment.isInputValid())
        } else {
            fragment.viewBinding.actionButton.setButtonSelected(fragment.isInputValid())
        }
    }
}
