/*
 * Each emitted text re-runs the fragment's isPhoneNumberValid check and applies the result as the
 * selected state of the input screen's button.
 */
package app.phone.confirm

class ButtonStateUpdater(
    private val fragment: InputPhoneNumberFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "") {
            InputPhoneNumberFragment.getBinding(fragment).button.setButtonSelected(InputPhoneNumberFragment.isPhoneNumberValid(fragment))
        } else {
            InputPhoneNumberFragment.getBinding(fragment).button.setButtonSelected(InputPhoneNumberFragment.isPhoneNumberValid(fragment))
        }
    }
}
