/*
 * Whatever the message is, the submit button's selected state is set from
 * ConfirmSmsFragment.isCodeValid(fragment).
 */
package app.registration

class SelectedStateUpdater(private val fragment: ConfirmSmsFragment) : (String?) -> Unit {
    override fun invoke(errorMessage: String?) {
        if (errorMessage == "") {
            fragment.binding.btnSmsSubmit.isSelected = ConfirmSmsFragment.isCodeValid(fragment)
        } else {
            fragment.binding.btnSmsSubmit.isSelected = ConfirmSmsFragment.isCodeValid(fragment)
        }
    }
}
