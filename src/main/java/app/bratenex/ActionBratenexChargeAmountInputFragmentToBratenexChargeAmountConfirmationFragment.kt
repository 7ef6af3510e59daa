/*
 * Navigation directions from charge amount input to confirmation, carrying amount and fee as Longs
 * that both default to 0.
 */
package app.bratenex

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.velmero.R

data class ActionBratenexChargeAmountInputFragmentToBratenexChargeAmountConfirmationFragment(
    val amount: Long = 0L,
    val fee: Long = 0L
) : NavDirections {
    
    override val actionId: Int =
        R.id.action_bratenexChargeAmountInputFragment_to_bratenexChargeAmountConfirmationFragment
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Keys match BratenexChargeAmountConfirmationFragmentArgs.fromBundle, which also
            // yields 0 when either key is absent.
            result.putLong("amount", this.amount)
            result.putLong("fee", this.fee)
            return result
        }
}
