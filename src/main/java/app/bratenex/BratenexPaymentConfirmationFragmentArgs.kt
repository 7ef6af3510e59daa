/*
 * Rebuilds the payment confirmation screen's required RepaymentModel from a navigation Bundle, the
 * receiving side of the payment list directions. There is no default: a missing key, a null value
 * or an unsupported model type each throw.
 */
package app.bratenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.velmero.core.data.models.responses.bratenex.RepaymentModel

data class BratenexPaymentConfirmationFragmentArgs(
    val repayment: RepaymentModel
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BratenexPaymentConfirmationFragmentArgs {
            // Set first so a Parcelable or Serializable RepaymentModel can be resolved when the
            // Bundle is unpacked.
            bundle.classLoader = BratenexPaymentConfirmationFragmentArgs::class.java.classLoader
            val __repayment : RepaymentModel
            if (bundle.containsKey("repayment")) {
                if (Parcelable::class.java.isAssignableFrom(RepaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(RepaymentModel::class.java)) {
                    // A stored null fails the elvis check with IllegalArgumentException; a value
                    // of another type fails the cast with ClassCastException.
                    __repayment = bundle.get("repayment") as RepaymentModel?
                            ?: throw IllegalArgumentException("Argument \"repayment\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        RepaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"repayment\" is missing and does not have an android:defaultValue")
            }
            return BratenexPaymentConfirmationFragmentArgs(__repayment)
        }
    }
    
}
