/*
 * Clears the city field's error when it gains focus, then on any focus change re-runs the name,
 * kana, prefecture and street validators, skipping city.
 */
package app.campaign.birthday

import android.view.View
import app.databinding.CityBinding

class NameFocusListener(
    val binding: CityBinding,
    val fragment: AddressFormFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) binding.tilCity.error = null
        fragment.validateLastName()
        fragment.validateFirstName()
        fragment.validateLastNameKana()
        fragment.validateFirstNameKana()
        fragment.validatePrefecture()
        fragment.validateStreet()
    }
}
