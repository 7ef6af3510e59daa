/*
 * On each navigation change in a BratenexChargeActivity, sets the toolbar type. The
 * application-completed destination gets type 3, and every other destination gets type 2 plus the
 * charge title.
 */
package app.charge.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexChargeActivity

class BratenexChargeDestinationListener(private val activity: BratenexChargeActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        @Suppress("SpellCheckingInspection") val binding = activity.viewBinding
        if (destination.id == R.id.bratenexChargeApplicationCompletedFragment) {
            binding.toolbar.setTypeToolBar(3)
        } else {
            binding.toolbar.setTypeToolBar(2)
            // Only this branch sets a title, so on the completed destination this listener leaves
            // the title as it was.
            binding.toolbar.setTitleTooBar(activity.getString(R.string.activity_title_bratenex_charge))
        }
    }
}
