/*
 * Navigation directions from the terms of service screen to the payment method list, wrapping one
 * RepaymentModel; the Bundle is rebuilt on every read of arguments.
 */
package app.bratenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.velmero.R
import jp.velmero.core.data.models.responses.bratenex.RepaymentModel

/**
 * Passes repayment under "repayment", which BratenexPaymentMethodListFragmentArgs requires and
 * rejects if absent.
 */
data class ActionBratenexTermsOfServiceFragmentToBratenexPaymentMethodListFragment(
    val repayment: RepaymentModel
) : NavDirections {
    
    override val actionId: Int =
        R.id.action_bratenexTermsOfServiceFragment_to_bratenexPaymentMethodListFragment
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Same storage rule as the payment list route: the branch is decided by
            // RepaymentModel's declared type, Parcelable first, then Serializable, otherwise
            // UnsupportedOperationException when arguments is read.
            if (Parcelable::class.java.isAssignableFrom(RepaymentModel::class.java)) {
                result.putParcelable("repayment", this.repayment as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(RepaymentModel::class.java)) {
                result.putSerializable("repayment", this.repayment as Serializable)
            } else {
                throw UnsupportedOperationException(
                    RepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
