package unsubscription.term

import android.widget.CompoundButton
import jp.velmero.feature.unsubscription.screens.term.TermOfUnsubscriptionFragment

class TermCheckedChangeListener(private val fragment: TermOfUnsubscriptionFragment) :
  CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    // Throws if the fragment's view is destroyed, so callbacks must arrive while it exists.
    val binding = fragment.binding!!
    binding.agreeTermOfUnsubscriptionButton.setButtonSelected(isChecked)
  }
}
