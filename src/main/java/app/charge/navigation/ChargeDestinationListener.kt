package app.charge.navigation

import app.sms2.BaseActivity
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity
import jp.velmero.feature.charge.store.ChargeStoreActivity

/**
 * Shared destination listener: type 0 serves a [BratenexPaymentActivity],
 * any other type a [ChargeStoreActivity].
 */
class ChargeDestinationListener(private val host: BaseActivity<*, *>, private val type: Int) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        @Suppress("SpellCheckingInspection")
        when (type) {
            0 -> {
                // This cast throws ClassCastException if type 0 is paired with a host that is not
                // a BratenexPaymentActivity.
                val binding = (host as BratenexPaymentActivity).viewBinding
                // A null q gives an empty title instead of the text "null".
                val title = if (destination.label != null) destination.label.toString() else ""
                binding.toolbar.setTitleTooBar(title)
            }

            else -> {
                // Every non-zero type lands here, so host must be a ChargeStoreActivity.
                val binding = (host as ChargeStoreActivity).viewBinding
                if (destination.id == R.id.chargeByStoreSuccessFragment) {
                    binding.toolbar.setTypeToolBar(1)
                } else {
                    binding.toolbar.setTypeToolBar(0)
                }
            }
        }
    }
}
