/*
 * Refreshes the submit button whenever a mapped value arrives, setting its selected state from
 * ChangePhoneNumberFragment.isFormValid.
 */
package app.changephone

class PhoneButtonStateUpdater(
    private val owner: ChangePhoneNumberFragment
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {

        val viewBinding = ChangePhoneNumberFragment.binding(owner)
        // A non-String result throws ClassCastException. Empty or not, the text only picks the
        // branch, and each branch applies the same isFormValid update.
        val text = result as String

        if (text == "") {

            val baseBinding = viewBinding

            val enabled = ChangePhoneNumberFragment.isFormValid(owner)

            val button = baseBinding.btnSubmit
            button.setButtonSelected(enabled)

        } else {

            val baseBinding = viewBinding

            val enabled = ChangePhoneNumberFragment.isFormValid(owner)

            val button = baseBinding.btnSubmit
            button.setButtonSelected(enabled)
        }
    }
}
