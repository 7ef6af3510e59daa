package app.registration

class UpdateButtonOnConfirmChange(private val fragment: RegisterFragment2): Function1<String,Unit> {
    override fun invoke(text: String) {
        // Both branches set the button from isInputValid, which covers every field, not just this
        // text.
        if(text == ""){
            fragment.binding().actionButton.setButtonSelected(fragment.isInputValid())
        }else{
            fragment.binding().actionButton.setButtonSelected(fragment.isInputValid())
        }
    }
}
