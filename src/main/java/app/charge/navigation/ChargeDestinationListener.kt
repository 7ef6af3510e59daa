package app.charge.navigation

import app.sms2.BaseActivity
import i2.l_2
import i2.x_2
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity
import jp.velmero.feature.charge.store.ChargeStoreActivity

/**
 * Shared destination listener: type 0 serves a [BratenexPaymentActivity],
 * any other type a [ChargeStoreActivity].
 */
class ChargeDestinationListener(private val host: BaseActivity, private val type: Int) : l_2.b_2 {
    override fun a(controller: l_2, destination: x_2) {
        @Suppress("SpellCheckingInspection")
        when (type) {
            0 -> {
                // This cast throws ClassCastException if type 0 is paired with a host that is not
                // a BratenexPaymentActivity.
                val binding = (host as BratenexPaymentActivity).viewBinding
                // A null q gives an empty title instead of the text "null".
                val title = if (destination.q != null) destination.q.toString() else ""
                binding.toolbar.setTitleTooBar(title)
            }

            else -> {
                // Every non-zero type lands here, so host must be a ChargeStoreActivity.
                val binding = (host as ChargeStoreActivity).viewBinding
                if (destination.u == R.id.chargeByStoreSuccessFragment) {
                    binding.toolbar.setTypeToolBar(1)
                } else {
                    binding.toolbar.setTypeToolBar(0)
                }
            }
        }
    }
}
