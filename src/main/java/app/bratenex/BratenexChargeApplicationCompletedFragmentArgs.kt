/*
 * Reads the completion screen's isSucceeded flag back from a navigation Bundle, defaulting to
 * false when the key is absent.
 */
package app.bratenex

import android.os.Bundle
import androidx.navigation.NavArgs

data class BratenexChargeApplicationCompletedFragmentArgs(
    val isSucceeded: Boolean = false
) : NavArgs {
    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BratenexChargeApplicationCompletedFragmentArgs {
            // Set before reading, as in the other fromBundle methods; only a primitive follows
            // here.
            bundle.classLoader = BratenexChargeApplicationCompletedFragmentArgs::class.java.classLoader
            val __isSucceeded : Boolean
            if (bundle.containsKey("isSucceeded")) {
                __isSucceeded = bundle.getBoolean("isSucceeded")
            } else {
                __isSucceeded = false
            }
            return BratenexChargeApplicationCompletedFragmentArgs(__isSucceeded)
        }
    }
    
}
