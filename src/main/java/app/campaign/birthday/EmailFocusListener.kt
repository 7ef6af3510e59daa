/*
 * Validates the address form each time the field gains or loses focus, and clears tilFirstName's
 * error on gain. Six validators run, and validateFirstName is not called.
 */
package app.campaign.birthday

import android.view.View
import app.databinding.CityBinding

class EmailFocusListener(
    private val binding: CityBinding,
    private val fragment: AddressFormFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        with(binding) {
            if (hasFocus) tilFirstName.error = null
            fragment.validateLastName()

            fragment.validateLastNameKana()

            fragment.validateFirstNameKana()

            fragment.validatePrefecture()

            fragment.validateCity()

            fragment.validateStreet()
        }
    }
}
