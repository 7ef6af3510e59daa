/*
 * Sets the next button's selected state from isEmailUnchanged on every validation result, whatever
 * message that result holds.
 */
package email.setting

class ButtonStateHandler(private val fragment: EmailSettingFragment) : (Any?) -> Unit{

    override fun invoke(it: Any?) {
        val q = fragment

        if (it == "") {

            q.viewBinding.buttonNext.setButtonSelected(q.isEmailUnchanged())
        } else {

            q.viewBinding.buttonNext.setButtonSelected(q.isEmailUnchanged())
        }
    }
}
