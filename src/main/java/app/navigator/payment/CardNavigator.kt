package app.navigator.payment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the Pay-easy charge screen. The bundle is handed to the started screen.
 */
interface CardNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
