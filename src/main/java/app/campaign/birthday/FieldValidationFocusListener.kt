/*
 * Has the same kind-switched shape as FieldFocusListener: kind 0 serves the address form's
 * building-name field, and any other kind serves a destination-address layout. Target and fragment
 * are cast on each focus change.
 */
package app.campaign.birthday

import android.view.View
import app.sms2.BaseSmsFragment
import app.databinding.CityBinding
import com.google.android.material.textfield.TextInputLayout
import app.identify.DestinationAddressFragment

/**
 * 入力欄のフォーカス変化でエラー表示を更新するリスナー。
 * kind が 0 なら住所フォームの建物名欄、それ以外は送付先住所画面の入力欄を扱う。
 */
class FieldValidationFocusListener(
    val target: Any,
    val fragment: BaseSmsFragment<*, *>,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, b: Boolean) {
        when (kind) {
            0 -> {
                val binding = target as CityBinding
                val addressFragment = fragment as AddressFormFragment
                // Only the building-name error is cleared on gain; the seven validators run on
                // every change, gained or lost.
                if (b) binding.tilBuildingName.error = null
                addressFragment.validateLastName()
                addressFragment.validateFirstName()
                addressFragment.validateLastNameKana()
                addressFragment.validateFirstNameKana()
                addressFragment.validatePrefecture()
                addressFragment.validateCity()
                addressFragment.validateStreet()
            }
            else -> {
                val layout = target as TextInputLayout
                val destinationFragment = fragment as DestinationAddressFragment
                // Gaining focus only clears the error.
                if (b) {
                    layout.error = null
                } else {
                    // Losing focus assigns whatever validateLayout returns, so the fragment
                    // decides per layout which message applies, and a null result clears the
                    // error.
                    layout.error = destinationFragment.validateLayout(layout)
                }
            }
        }
    }
}
