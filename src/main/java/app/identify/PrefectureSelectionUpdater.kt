/*
 * On each incoming value, sets the submit button's selected state from areAllFieldsEmpty; the
 * value itself is not read.
 */
package app.identify

internal class PrefectureSelectionUpdater(
    private val fragment: DestinationAddressFragment,
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        fragment.viewBinding.btnSubmit.setButtonSelected(fragment.areAllFieldsEmpty())
    }
}
