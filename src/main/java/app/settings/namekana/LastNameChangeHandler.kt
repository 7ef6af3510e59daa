package app.settings.namekana

/**
 * Ignores the text and re-checks both kana names to set the button.
 */
class LastNameChangeHandler(
    private val fragment: SettingNameKanaFragment
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.viewBinding.btnDone.setButtonSelected(fragment.isNamesEmpty)
    }
}
