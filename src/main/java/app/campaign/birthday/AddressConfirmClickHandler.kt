/*
 * Handles a click on the address form's confirm button, only when isFormValid passes: it shows a
 * selection dialog with the entered name, kana name, postal code and combined address, with a
 * FormSubmitCallback over the same binding as the listener.
 */
package app.campaign.birthday

import android.view.View
import app.extensions.formatWithDash
import jp.velmero.R
import app.databinding.CityBinding

class AddressConfirmClickHandler(val fragment: AddressFormFragment) :(View) -> Unit {
    override fun invoke(view: View) {
        val valid = fragment.isFormValid()
        if(valid) {
            val b = fragment.viewBinding
            val b1 = fragment.viewBinding
            // Dashes are stripped before formatWithDash, so input typed with or without them is
            // formatted the same way.
            val postcode = b1.edtPostalCode.text.toString().replace("-", "").formatWithDash()
            val homeAddress = b.edtBuildingName.text.toString().trim()
            val address = b.edtPrefecture.text.toString()+""+b.edtCity.text.toString()+""+b.edtStreet.text.toString()+if(homeAddress.length > 0) { "\n" + homeAddress } else {""}
            val l = FormSubmitCallback(b, fragment)
            fragment.showSelectionDialog(fragment.getString(R.string.text_confirm_pop_up_address_title), b.edtLastName.text.toString()+" "+b.edtFirstName.text, b.edtLastNameKana.text.toString()+" "+b.edtFirstNameKana.text, postcode, address, l)
        }
    }
}
