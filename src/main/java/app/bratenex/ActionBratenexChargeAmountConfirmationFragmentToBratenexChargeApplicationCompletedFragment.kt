/*
 * Navigation directions from charge amount confirmation to the completion screen; arguments builds
 * a fresh Bundle on each read.
 */
package app.bratenex

import android.os.Bundle
import androidx.navigation.NavDirections
import jp.velmero.R

data class ActionBratenexChargeAmountConfirmationFragmentToBratenexChargeApplicationCompletedFragment(
    val isSucceeded: Boolean = false
) : NavDirections {
    
    override val actionId: Int =
        R.id.action_bratenexChargeAmountConfirmationFragment_to_bratenexChargeApplicationCompletedFragment
    
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Same key BratenexChargeApplicationCompletedFragmentArgs.fromBundle reads, falling
            // back to false.
            result.putBoolean("isSucceeded", this.isSucceeded)
            return result
        }
}
