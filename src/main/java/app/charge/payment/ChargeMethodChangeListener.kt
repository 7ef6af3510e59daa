/*
 * Re-checks the input fragment's next button whenever the checked charge method changes, ignoring
 * which button was picked.
 */
package app.charge.payment

import android.widget.RadioGroup

class ChargeMethodChangeListener(
    val fragment: PayEasyInputFragment
) :  RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        fragment.updateNextButton()
    }
}
