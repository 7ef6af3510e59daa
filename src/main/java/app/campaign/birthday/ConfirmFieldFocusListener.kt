package app.campaign.birthday

import android.view.View
import app.databinding.CityBinding

class ConfirmFieldFocusListener(
    private val binding: CityBinding,
    private val fragment: AddressFormFragment,
    private val i: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        // i picks the field. ZERO clears tilLastName's error and skips validateLastName, and any
        // other value clears tilPostalCode's error and runs every validator. Validation runs
        // on both focus gain and loss.
        when (i) {
            ZERO -> {
                with(binding) {
                    if (hasFocus) tilLastName.error = null
                    fragment.validateFirstName()

                    fragment.validateLastNameKana()

                    fragment.validateFirstNameKana()

                    fragment.validatePrefecture()

                    fragment.validateCity()

                    fragment.validateStreet()
                }
            }

            else -> {
                with(binding) {
                    if (hasFocus) tilPostalCode.error = null
                    fragment.validateLastName()

                    fragment.validateFirstName()

                    fragment.validateLastNameKana()

                    fragment.validateFirstNameKana()

                    fragment.validatePrefecture()

                    fragment.validateCity()

                    fragment.validateStreet()
                }
            }
        }
    }

    companion object {
        private const val ZERO = 0
    }
}
