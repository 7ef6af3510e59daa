package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the campaign card design screen with the chosen design (and campaign info, when present)
 * in data. Implemented by app.dorvotor.DorvoTorNavigator.
 */
interface CardDesignNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
