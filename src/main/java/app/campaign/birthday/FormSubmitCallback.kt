/*
 * Serves as the address dialog's confirm listener: on confirm it reads the name, kana name and
 * address fields from the binding and launches an UpdateAddressAction with them on the fragment's
 * view model. Cancelling does nothing.
 */
package app.campaign.birthday

import app.dorvotor.DorvoTorViewModel
import app.dorvotor.UpdateAddressAction
import app.databinding.CityBinding
import app.dialog.AddressConfirmFragment

class FormSubmitCallback(val binding: CityBinding, val fragment: AddressFormFragment): AddressConfirmFragment.ConfirmListener {
    override fun onConfirm() {
        val vm = fragment.viewModel
        val b = binding
        // Fields are read when the user confirms, not when the dialog was opened.
        val text = b.edtLastName.text.toString()
        val text2 = b.edtFirstName.text.toString()
        val text3 = b.edtLastNameKana.text.toString()
        val text4 = b.edtFirstNameKana.text.toString()
        // Only the dashes are removed here; the postal code is sent unformatted.
        val text5 = b.edtPostalCode.text.toString().replace("-", "")
        val text6 = b.edtPrefecture.text.toString()
        val text7 = b.edtCity.text.toString()
        val text8 = b.edtStreet.text.toString()
        val text9 = b.edtBuildingName.text.toString()
        vm.launchJob(UpdateAddressAction(vm, text, text2, text3, text4, text5, text6, text7, text8, text9))
    }

    override fun onCancel() {}
}
