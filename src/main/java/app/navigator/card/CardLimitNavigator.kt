package app.navigator.card

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card usage limit screen. The bundle is handed to the started screen.
 */
interface CardLimitNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
