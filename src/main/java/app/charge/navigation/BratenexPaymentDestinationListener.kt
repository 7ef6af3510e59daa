package app.charge.navigation

import i2.l_2
import i2.x_2
import jp.velmero.R
import jp.velmero.feature.charge.bratenex.BratenexPaymentActivity

class BratenexPaymentDestinationListener(private val activity: BratenexPaymentActivity) : l_2.b_2 {
    override fun a(controller: l_2, destination: x_2) {
        @Suppress("SpellCheckingInspection")
        val binding = activity.viewBinding
        // Only the payment-information screen gets type 1; every other destination gets type 0.
        binding.toolbar.setTypeToolBar(if (destination.u == R.id.bratenexPaymentInformationFragment) 1 else 0)
    }
}
