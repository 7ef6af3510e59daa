/*
 * On each navigation change in a BratenexPaymentActivity, sets the toolbar type to 1 for the
 * payment-information destination and to 0 for every other destination.
 */
package app.charge.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity

class BratenexPaymentDestinationListener(private val activity: BratenexPaymentActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        @Suppress("SpellCheckingInspection")
        val binding = activity.viewBinding
        // No title is set here, so the toolbar keeps whatever title other code gave it.
        binding.toolbar.setTypeToolBar(if (destination.id == R.id.bratenexPaymentInformationFragment) 1 else 0)
    }
}
