/*
 * A text callback that ignores the text and re-checks the input fragment's next button.
 */
package app.charge.payment

class RefreshCallback(val fragment: PayEasyInputFragment): (String) -> Unit {
    override fun invoke(text: String) {
        fragment.updateNextButton()
    }
}
