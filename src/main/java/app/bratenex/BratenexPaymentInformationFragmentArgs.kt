/*
 * Rebuilds the payment information screen's PaymentModel and isReference flag from a navigation
 * Bundle. payment is mandatory and checked first, so its errors surface before isReference is
 * read; isReference is optional.
 */
package app.bratenex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import jp.velmero.core.data.models.responses.bratenex.PaymentModel

data class BratenexPaymentInformationFragmentArgs(
    val payment: PaymentModel,
    val isReference: Boolean
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BratenexPaymentInformationFragmentArgs {
            bundle.classLoader = BratenexPaymentInformationFragmentArgs::class.java.classLoader
            val __payment : PaymentModel
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(PaymentModel::class.java)) {
                    // Throws IllegalArgumentException for an explicit null and ClassCastException
                    // if the stored object is not a PaymentModel.
                    __payment = bundle.get("payment") as PaymentModel?
                            ?: throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        PaymentModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            val __isReference : Boolean
            // A missing key gives false, whereas the payment list directions default isReference
            // to true and always write it, so only a Bundle built without that key reads as false.
            if (bundle.containsKey("isReference")) {
                __isReference = bundle.getBoolean("isReference")
            } else {
                __isReference = false
            }
            return BratenexPaymentInformationFragmentArgs(__payment, __isReference)
        }
    }
    
}
