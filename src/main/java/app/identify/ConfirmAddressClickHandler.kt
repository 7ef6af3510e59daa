package app.identify

import app.extensions.formatWithDash
import databinding.AddressFormBinding
import jp.velmero.R
import kotlin.jvm.functions.Function1
import lambda.LambdaBase

class ConfirmAddressClickHandler(private val owner: DestinationAddressFragment) : LambdaBase(1), Function1<Any, Unit> {
    override fun invoke(option: Any): Unit {
        val delegate = owner
        // Nothing happens unless areAllFieldsEmpty returns true.
        if (delegate.areAllFieldsEmpty()) {
            val binding = delegate.binding as AddressFormBinding
            // Dashes are stripped first, so formatWithDash gets the same input whether or not the
            // user typed them.
            val acceptedOption = binding.v.getText().toString().replace("-", "")
            val header = formatWithDash(acceptedOption)
            // Trimmed, so a line of only spaces counts as blank.
            val label = binding.p.getText().toString().trim()
            val text = StringBuilder().append(binding.w.getText()).append(binding.q.getText()).append(binding.x.getText())
            // The extra address line is only appended when it is not blank
            val binding4 = text.append(if (label.length > 0) "\n" + label else "").toString()
            delegate.showAddressConfirmDialog(
                delegate.getString(R.string.text_confirm_pop_up_address_title),
                StringBuilder().append(binding.t.getText().toString()).append(" ").append(binding.r.getText().toString()).toString(),
                StringBuilder().append(binding.u.getText().toString()).append(" ").append(binding.s.getText().toString()).toString(),
                header,
                binding4,
                AddressConfirmCallback(delegate, binding)
            )
        }
    }
}
