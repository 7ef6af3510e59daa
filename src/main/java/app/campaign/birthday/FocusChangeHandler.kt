/*
 * On any focus change, clears the city field's error when focus arrives, then runs the fragment's
 * six field validations in a fixed order, from last name through street.
 */
package app.campaign.birthday

import android.view.View
import app.databinding.CityBinding

class FocusChangeHandler(val binding : CityBinding, val fragment: AddressFormFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            binding.tilCity.error = null
        }
        fragment.validateLastName()
        fragment.validateFirstName()
        fragment.validateFirstNameKana()
        fragment.validatePrefecture()
        fragment.validateCity()
        fragment.validateStreet()
    }
}
