/*
 * Whatever string arrives, whether empty, null or otherwise, the submit button's isSelected is set
 * from the fragment's isSmsCodeValid result.
 */
package app.campaign.birthday

class ProgressSelectionUpdater(private val fragment: ConfirmCodeSmsFragment) : Function1<String?, Unit> {

    override fun invoke(value: String?) {
        if (value == "") {
            fragment.viewBinding.btnSubmit.isSelected =
                fragment.isSmsCodeValid()
        } else {
            fragment.viewBinding.btnSubmit.isSelected =
                fragment.isSmsCodeValid()
        }
    }
}
