/*
 * Target and fragment types are chosen by kind and cast at each focus event, so a mismatched pair
 * throws ClassCastException when focus changes, not at construction. For kind 0 it behaves like
 * the other address-form listeners; for any other kind it checks one setting-screen field, and
 * only when focus leaves it.
 */
package app.campaign.birthday

import android.view.View
import app.format.InputValidator
import app.sms2.BaseSmsFragment
import app.databinding.CityBinding
import com.google.android.material.textfield.TextInputLayout
import settingaddress.SettingAddressFragment

/**
 * 住所入力フィールドのフォーカス変化を購読するリスナー。
 * kind が 0 なら住所フォームの都道府県欄、それ以外は住所設定画面の入力欄を検証する。
 */
class FieldFocusListener(
    val target: Any,
    val fragment: BaseSmsFragment<*, *>,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View,
        b: Boolean,
    ) {
        when (kind) {
            0 -> {
                val binding = target as CityBinding
                val addressFragment = fragment as AddressFormFragment
                // Only the prefecture error is cleared on gain; the listed validators run on both
                // gain and loss, and validatePrefecture is not among them.
                if (b) binding.tilPrefectures.error = null
                addressFragment.validateLastName()
                addressFragment.validateFirstName()
                addressFragment.validateLastNameKana()
                addressFragment.validateFirstNameKana()
                addressFragment.validateCity()
                addressFragment.validateStreet()
            }
            else -> {
                // The layout's id decides below which validator applies.
                val layout = target as TextInputLayout
                val settingFragment = fragment as SettingAddressFragment
                // Gaining focus only clears the error; checking waits until focus is lost.
                if (b) {
                    layout.error = null
                } else {
                    // A layout with no EditText is treated as empty text.
                    val text = layout.editText?.text?.toString() ?: ""
                    var error: String? = null
                    // Empty input is never flagged here, e.g. leaving an empty field just clears
                    // its error.
                    if (text.isNotEmpty()) {
                        // Compared against the fragment's binding ids, so only layouts from that
                        // binding can get a message.
                        val id = layout.id
                        // 入力欄ごとに対応するバリデータでエラーメッセージを求める
                        // (the same validators the screen's submit uses: street, prefecture and
                        // city, postal code; the building name has none)
                        val message: String? =
                            if (id == settingFragment.binding.layoutFive.id) {
                                // layoutFive uses the house-name check.
                                InputValidator.validateHouseName(settingFragment.requireContext(), text)
                            } else if (id == settingFragment.binding.layoutFour.id ||
                                id == settingFragment.binding.layoutTwo.id
                            ) {
                                // layoutFour and layoutTwo share the name-character check.
                                InputValidator.validateNameCharacters(settingFragment.requireContext(), text)
                            } else if (id == settingFragment.binding.layoutThree.id) {
                                // layoutThree uses the postal-code check.
                                InputValidator.validatePostalCode(settingFragment.requireContext(), text)
                            } else {
                                // Any other layout gets no error from this listener.
                                null
                            }
                        // A validator returning either null or "" counts as a pass and leaves
                        // error null.
                        if (!message.isNullOrEmpty()) {
                            error = message
                        }
                    }
                    // Assigned on every loss of focus, so an earlier message disappears once the
                    // text passes or is emptied; e.g. a rejected layoutThree value shows its
                    // message until corrected.
                    layout.error = error
                }
            }
        }
    }
}
