/*
 * Sets the submit button's selected state from the fragment's isCodeValid result each time a
 * message arrives.
 */
package app.inputphone

class SendButtonStateUpdater(private val owner: ConfirmCodeSmsFragment) : (String) -> Unit {
    override fun invoke(sms: String) {
        if ((sms == "")) {
            owner.binding.btnSubmit.setSelected(owner.isCodeValid())
        } else {
            owner.binding.btnSubmit.setSelected(owner.isCodeValid())
        }
    }
}
