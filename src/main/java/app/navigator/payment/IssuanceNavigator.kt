package app.navigator.payment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the Seven Bank charge screen. The bundle is handed to the started screen.
 */
interface IssuanceNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
