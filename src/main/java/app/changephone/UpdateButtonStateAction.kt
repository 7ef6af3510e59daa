/*
 * Refreshes the submit button's selected state whenever the watched text changes.
 */
package app.changephone

import runtime.LambdaBase

class UpdateButtonStateAction(val fragment: ChangePhoneNumberFragment) :
    LambdaBase(1), Function1<String?, Unit> {
    override operator fun invoke(text: String?) {
        // Both branches make the same call, so the button state comes from isFormValid alone and
        // the text, empty or not, doesn't change it.
        if (text.equals("")) {
            ChangePhoneNumberFragment.binding(this.fragment).btnSubmit.setButtonSelected(
                ChangePhoneNumberFragment.isFormValid(this.fragment)
            )
        } else {
            ChangePhoneNumberFragment.binding(this.fragment).btnSubmit.setButtonSelected(
                ChangePhoneNumberFragment.isFormValid(this.fragment)
            )
        }

    }
}
