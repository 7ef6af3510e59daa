package app.navigator

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Starts the Bratenex charge and payment screens. Implemented by
 * app.charge.navigation.BratenexActivityNavigator.
 */
interface ActivityNavigator {
    fun startBratenexCharge(fromActivity: FragmentActivity, data: Bundle)

    fun startBratenexPayment(fromActivity: FragmentActivity, data: Bundle)
}
