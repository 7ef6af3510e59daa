/*
 * Receives the validator's message, which is empty when the input is long enough, and sets
 * subtitleText's selected state from isSmsValid. Both branches run the same statement.
 */
package email.setting

class SmsInputChangeHandler(private val fragment: ConfirmSmsFragment) : (String) -> Unit {
    override fun invoke(p: String) {
        when (p) {
            "" -> fragment.run {
                viewBinding.subtitleText.isSelected = isSmsValid()
            }
            else -> fragment.run {
                viewBinding.subtitleText.isSelected = isSmsValid()
            }
        }
    }
}
