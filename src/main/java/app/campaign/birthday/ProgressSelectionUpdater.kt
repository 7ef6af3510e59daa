package app.campaign.birthday

/**
 * Recomputes the submit button's selected state from SMS code validity on every input change,
 * including an empty value.
 */
class ProgressSelectionUpdater(private val fragment: ConfirmCodeSmsFragment) : Function1<String?, Unit> {

    override fun invoke(value: String?) {
        if (value == "") {
            fragment.getBinding().submitButton.isSelected =
                fragment.isSmsCodeValid()
        } else {
            fragment.getBinding().submitButton.isSelected =
                fragment.isSmsCodeValid()
        }
    }
}
