package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card authentication screen for a link or link-plus card from the "already have a
 * card" screen; data carries the confirmed CVV result under "extra-card-info".
 */
interface AuthNavigator {
    fun navigateToAuthLink(fromActivity: FragmentActivity, data: Bundle)
}
