/*
 * Sets the register button's selected state from fragment.isInputValid() after each phone change;
 * both branches ignore the message.
 */
package app.registration

class UpdateButtonOnPhoneChange(private val fragment: RegisterFragment2): Function1<String,Unit> {
    override fun invoke(text: String) {
        if(text == ""){
            fragment.viewBinding.btnRegisterSubmit.setButtonSelected(fragment.isInputValid())
        }else{
            fragment.viewBinding.btnRegisterSubmit.setButtonSelected(fragment.isInputValid())
        }
    }
}
