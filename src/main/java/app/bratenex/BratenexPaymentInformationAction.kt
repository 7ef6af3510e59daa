/*
 * Navigation directions to the payment information screen. They carry a payment model and a
 * reference flag, packed into a Bundle under fixed keys.
 */
package app.bratenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.velmero.R
import jp.velmero.core.data.models.responses.bratenex.PaymentModel

data class BratenexPaymentInformationAction(
        val payment: PaymentModel,
        val isReference: Boolean
    ) : NavDirections {
    override val actionId: Int = R.id.action_bratenexPaymentMethodListFragment_to_bratenexPaymentInformationFragment

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built each time arguments is read, so callers never share one.
            val bundle = Bundle()
            // The check tests the declared class, not the instance, so every call takes the same
            // branch. If PaymentModel implements neither interface, reading arguments throws.
            if (Parcelable::class.java.isAssignableFrom(PaymentModel::class.java)) {
                bundle.putParcelable("payment", this.payment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentModel::class.java)) {
                bundle.putSerializable("payment", this.payment as Serializable)
            } else {
                throw UnsupportedOperationException(PaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The receiving side must read the same "payment" and "isReference" keys.
            bundle.putBoolean("isReference", this.isReference)
            return bundle
        }

    override fun toString(): String {
        return "ActionBratenexPaymentMethodListFragmentToBratenexPaymentInformationFragment(payment=" + payment +
            ", isReference=" + isReference + ")"
    }
}
