package app.identify

import app.dialog.AddressConfirmFragment
import databinding.AddressFormBinding

class AddressConfirmCallback(private val owner: DestinationAddressFragment, private val binding: AddressFormBinding) : AddressConfirmFragment.ConfirmListener {
    /**
     * Cancelling dispatches nothing and leaves the form as entered.
     */
    override fun onCancel() {
    }

    override fun onConfirm() {
        val delegate = owner
        val viewModel = delegate.viewModel
        // Arguments are positional, so their order must match AddressUpdateAction. Only the
        // postcode loses its dashes, and nothing is trimmed.
        val addressUpdateAction = AddressUpdateAction(
            viewModel,
            binding.r.getText().toString(),
            binding.t.getText().toString(),
            binding.s.getText().toString(),
            binding.u.getText().toString(),
            binding.v.getText().toString().replace("-", ""),
            binding.w.getText().toString(),
            binding.q.getText().toString(),
            binding.x.getText().toString(),
            binding.p.getText().toString()
        )

        viewModel.dispatch(addressUpdateAction)
    }
}
