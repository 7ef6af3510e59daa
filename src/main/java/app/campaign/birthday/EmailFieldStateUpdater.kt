/*
 * For each text it receives, sets the done button's selected state from isValidEmail; the text
 * itself never changes the result.
 */
package app.campaign.birthday

class EmailFieldStateUpdater(val fragment: CampaignEmailFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val isEmail  = text == ""
        if(isEmail) {
            fragment.viewBinding.btnDone.setButtonSelected(fragment.isValidEmail())
        } else {
            fragment.viewBinding.btnDone.setButtonSelected(fragment.isValidEmail())
        }
    }
}
