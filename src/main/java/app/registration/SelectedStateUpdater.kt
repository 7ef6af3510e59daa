package app.registration

class SelectedStateUpdater(private val fragment: ConfirmSmsFragment) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        // Both branches set the same value, so isSelected always follows isCodeValid whatever
        // message arrives.
        if (errorMessage == "") {
            ConfirmSmsFragment.getBinding(fragment).codeContainer.isSelected = ConfirmSmsFragment.isCodeValid(fragment)
        } else {
            ConfirmSmsFragment.getBinding(fragment).codeContainer.isSelected = ConfirmSmsFragment.isCodeValid(fragment)
        }
    }
}
