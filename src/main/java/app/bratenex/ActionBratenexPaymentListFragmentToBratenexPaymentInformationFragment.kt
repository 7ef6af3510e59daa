/*
 * Navigation directions from the payment list to payment details, carrying a required PaymentModel
 * and an isReference flag that defaults to true here.
 * BratenexPaymentInformationFragmentArgs.fromBundle reads both keys back.
 */
package app.bratenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.velmero.R
import jp.velmero.core.data.models.responses.bratenex.PaymentModel

data class ActionBratenexPaymentListFragmentToBratenexPaymentInformationFragment(
    val payment: PaymentModel,
    val isReference: Boolean = true
) : NavDirections {
    
    override val actionId: Int =
        R.id.action_bratenexPaymentListFragment_to_bratenexPaymentInformationFragment
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins over Serializable when the class is both; a class that is neither
            // makes arguments throw UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(PaymentModel::class.java)) {
                result.putParcelable("payment", this.payment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PaymentModel::class.java)) {
                result.putSerializable("payment", this.payment as Serializable)
            } else {
                throw UnsupportedOperationException(
                    PaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Always written, so the receiver's false fallback for a missing key never applies to
            // this route.
            result.putBoolean("isReference", this.isReference)
            return result
        }
}
