/*
 * Sets btnSubmit's selected state from isFormValid() each time it is invoked. Both branches do the
 * same thing, so the text value has no effect.
 */
package app.campaign.birthday

class SmsButtonStateUpdater(
    private val fragment: AddressFormFragment,
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1 == "") {
            fragment.viewBinding
                .btnSubmit
                .setButtonSelected(
                    fragment.isFormValid(),
                )
        } else {
            fragment.viewBinding
                .btnSubmit
                .setButtonSelected(
                    fragment.isFormValid(),
                )
        }
    }
}
