package app.format

import android.view.View
import android.widget.EditText
import app.campaign.birthday.AddressFormFragment
import app.databinding.CityBinding
import io.reactivex.subjects.PublishSubject

class FocusChangeHandler(
    private val mode: Int,
    private val subject: Any,
    private val target: Any
) : View.OnFocusChangeListener {
    /**
     * Mode 0 needs PublishSubject<String> and EditText, and any other mode needs CityBinding and
     * AddressFormFragment, or the casts throw. On focus gain the city error is cleared, and on
     * both gain and loss all fields are validated.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (mode == 0) {
            val currentCity = (subject as PublishSubject<String>)
            val input = target as EditText
            if (!hasFocus) {
                currentCity.onNext(input.text.toString())
            }
        } else {
            val currentCity = subject as CityBinding
            val input = target as AddressFormFragment
            if (hasFocus) {
                currentCity.tilCity.error = null
            }
            input.validateLastName()
            input.validateFirstName()
            input.validateLastNameKana()
            input.validatePrefecture()
            input.validateCity()
            input.validateStreet()
        }
    }
}
