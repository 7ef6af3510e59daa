/*
 * Ignores the typed text and sets the submit button's selected state from whole-form validity on
 * each emission.
 */
package app.campaign.birthday

/**
 * 入力値が変わるたびにボタン選択状態を更新する。
 */
class BuildingNameButtonUpdater(
    val fragment: AddressFormFragment,
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        fragment.viewBinding.btnSubmit.setButtonSelected(fragment.isFormValid())
    }
}
