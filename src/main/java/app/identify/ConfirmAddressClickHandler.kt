/*
 * Handles the address form's confirm click, acting only when areAllFieldsEmpty() returns true. It
 * builds the display strings from the form and opens the selection dialog. The dialog's confirm
 * action is an AddressConfirmCallback bound to the same fragment and binding.
 */
package app.identify

import app.extensions.formatWithDash
import jp.velmero.R
import kotlin.jvm.functions.Function1

class ConfirmAddressClickHandler(private val owner: DestinationAddressFragment) : Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        if (delegate.areAllFieldsEmpty()) {
            val binding = delegate.viewBinding
            val acceptedOption = binding.edtPostalCode.getText().toString().replace("-", "")
            // Hyphens are removed before formatWithDash runs, so "123-4567" and "1234567" are
            // formatted from the same input.
            val header = acceptedOption.formatWithDash()
            val label = binding.edtBuildingName.getText().toString().trim()
            val text = StringBuilder().append(binding.edtPrefecture.getText()).append(binding.edtCity.getText()).append(binding.edtStreet.getText())
            // The extra address line is only appended when it is not blank
            val binding4 = text.append(if (label.length > 0) "\n" + label else "").toString()
            // Names are shown last name first, with one space between the parts. Prefecture, city
            // and street are joined with no separator.
            delegate.showSelectionDialog(
                delegate.getString(R.string.text_confirm_pop_up_address_title),
                StringBuilder().append(binding.edtLastName.getText().toString()).append(" ").append(binding.edtFirstName.getText().toString()).toString(),
                StringBuilder().append(binding.edtLastNameKana.getText().toString()).append(" ").append(binding.edtFirstNameKana.getText().toString()).toString(),
                header,
                binding4,
                AddressConfirmCallback(delegate, binding)
            )
        }
    }
}
