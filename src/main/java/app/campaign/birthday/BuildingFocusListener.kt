/*
 * Clears the street field's error when it gains focus, then on every focus change, gained or lost,
 * re-runs the fragment's name, kana, prefecture and city validators, leaving the street field
 * itself unchecked.
 */
package app.campaign.birthday

import android.view.View
import app.databinding.CityBinding

/**
 * 文字入力系 EditText のフォーカス変化を購読するリスナー。
 */
class BuildingFocusListener(
    val binding: CityBinding,
    val fragment: AddressFormFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        b: Boolean,
    ) {
        if (b) binding.tilStreet.error = null
        fragment.validateLastName()
        fragment.validateFirstName()
        fragment.validateLastNameKana()
        fragment.validateFirstNameKana()
        fragment.validatePrefecture()
        fragment.validateCity()
    }
}
