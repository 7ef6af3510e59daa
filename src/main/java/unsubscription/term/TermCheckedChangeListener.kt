/*
 * Copies the agree checkbox's checked state onto the agree button's selected state.
 */
package unsubscription.term

import android.widget.CompoundButton
import app.sms2.BaseBindingFragment
import databinding.UnsubscriptionAgreeBinding

class TermCheckedChangeListener(private val fragment: BaseBindingFragment<out UnsubscriptionAgreeBinding>) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    // Throws if the fragment has no binding when the checkbox changes.
    val binding = fragment.binding!!
    binding.agreeTermOfUnsubscriptionButton.setButtonSelected(isChecked)
  }
}
