/*
 * Ignores the mapped message and sets the done button's selected state from owner.areNamesEmpty().
 */
package app.settings.namekana

class FirstNameValidityListener(
    private val owner: SettingNameFragment,
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        owner.viewBinding.btnDoneSettingName.setButtonSelected(owner.areNamesEmpty())
    }
}
