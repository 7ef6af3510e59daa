package termsagreement

import android.widget.CompoundButton
import jp.velmero.feature.commons.term_and_service.TermAndServicesActivity

class TermsCheckChangeListener(private val activity: TermAndServicesActivity) : CompoundButton.OnCheckedChangeListener {

    /**
     * Copies the checkbox state onto the agree button's selected state on every toggle.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        activity.getBinding().btnAgree.setButtonSelected(isChecked)
    }

}
