package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the real card activation screen. A null bundle starts it without arguments. Implemented
 * by app.card_activation.ActiveRealCardNavigator.
 */
interface CardApplicationNavigator {
    fun navigate(fromActivity: FragmentActivity, bundle: Bundle?)
}
