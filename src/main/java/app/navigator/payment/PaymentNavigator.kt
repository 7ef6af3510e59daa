package app.navigator.payment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the gift code charge screen. The bundle is handed to the started screen.
 */
interface PaymentNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
