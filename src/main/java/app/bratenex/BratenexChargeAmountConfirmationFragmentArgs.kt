/*
 * Rebuilds the confirmation screen's amount and fee from a navigation Bundle, treating each
 * missing key as 0 so a partial Bundle still yields args.
 */
package app.bratenex

import android.os.Bundle
import androidx.navigation.NavArgs

data class BratenexChargeAmountConfirmationFragmentArgs(
    val amount: Long = 0L,
    val fee: Long = 0L
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BratenexChargeAmountConfirmationFragmentArgs {
            bundle.classLoader = BratenexChargeAmountConfirmationFragmentArgs::class.java.classLoader
            val __amount : Long
            // containsKey separates a missing entry from a stored 0, though both end as 0L; e.g. a
            // Bundle with only amount=500 gives amount 500, fee 0.
            if (bundle.containsKey("amount")) {
                __amount = bundle.getLong("amount")
            } else {
                __amount = 0L
            }
            val __fee : Long
            if (bundle.containsKey("fee")) {
                __fee = bundle.getLong("fee")
            } else {
                __fee = 0L
            }
            return BratenexChargeAmountConfirmationFragmentArgs(__amount, __fee)
        }
    }
    
}
