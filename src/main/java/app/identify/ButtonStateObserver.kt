/*
 * Recomputes the Next button's selected state from the fragment's email validation each time the
 * observed value changes.
 */
package app.identify

class ButtonStateObserver(private val fragment: EmailRegistrationFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // A value that is not a String fails this cast.
        if ((it as String) == "") {
            EmailRegistrationFragment.getBinding(fragment).btnNext.setButtonSelected(EmailRegistrationFragment.validateEmail(fragment))
        } else {
            EmailRegistrationFragment.getBinding(fragment).btnNext.setButtonSelected(EmailRegistrationFragment.validateEmail(fragment))
        }
    }
}
