/*
 * Re-checks the done button's selected state on each first-name change, ignoring the emitted text.
 */
package app.settings.namekana

class FirstNameChangeHandler(private val fragment: SettingNameKanaFragment) :
    (String?) -> Unit {
    override operator fun invoke(text: String?) {
        fragment.viewBinding.btnDone.setButtonSelected(fragment.isNamesEmpty)
    }
}
