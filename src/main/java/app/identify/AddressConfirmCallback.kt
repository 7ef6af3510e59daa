/*
 * Handles the result of the address confirmation dialog. Cancelling does nothing. Confirming reads
 * every address field from the binding, bundles them into an AddressUpdateAction and hands that to
 * the owning fragment's view model to run.
 */
package app.identify

import app.dialog.AddressConfirmFragment
import databinding.DestinationAddressBinding

class AddressConfirmCallback(private val owner: DestinationAddressFragment, private val binding: DestinationAddressBinding) : AddressConfirmFragment.ConfirmListener {
    override fun onCancel() {
    }

    override fun onConfirm() {
        val delegate = owner
        val viewModel = delegate.viewModel
        // Hyphens are stripped from the postal code, so "123-4567" is sent as "1234567". The other
        // fields are sent as typed, without trimming.
        val addressUpdateAction = AddressUpdateAction(
            viewModel,
            binding.edtFirstName.getText().toString(),
            binding.edtLastName.getText().toString(),
            binding.edtFirstNameKana.getText().toString(),
            binding.edtLastNameKana.getText().toString(),
            binding.edtPostalCode.getText().toString().replace("-", ""),
            binding.edtPrefecture.getText().toString(),
            binding.edtCity.getText().toString(),
            binding.edtStreet.getText().toString(),
            binding.edtBuildingName.getText().toString()
        )

        viewModel.launchJob(addressUpdateAction)
    }
}
