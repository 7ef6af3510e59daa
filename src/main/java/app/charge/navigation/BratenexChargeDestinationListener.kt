package app.charge.navigation

import i2.l_2
import i2.x_2
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexChargeActivity

class BratenexChargeDestinationListener(private val activity: BratenexChargeActivity) : l_2.b_2 {
    override fun a(controller: l_2, destination: x_2) {
        @Suppress("SpellCheckingInspection") val binding = activity.viewBinding
        // Only the application-completed screen gets toolbar type 3 and no title call; every other
        // destination gets type 2 and the charge title.
        if (destination.u == R.id.bratenexChargeApplicationCompletedFragment) {
            binding.toolbar.setTypeToolBar(3)
        } else {
            binding.toolbar.setTypeToolBar(2)
            binding.toolbar.setTitleTooBar(activity.getString(R.string.activity_title_bratenex_charge))
        }
    }
}
