/*
 * Shows a validation message on the phone input layout; an empty message clears the error with
 * null instead of setting blank error text.
 */
package app.phone.confirm

class PhoneInputErrorSetter(
    private val fragment: InputPhoneNumberFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it == "") {
            InputPhoneNumberFragment.getBinding(fragment).inputLayout.error = null
        } else {
            InputPhoneNumberFragment.getBinding(fragment).inputLayout.error = it
        }
    }
}
