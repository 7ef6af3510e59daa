package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card issuance to-do list. Implemented by app.identify.TelsaVoNavigator.
 */
interface CardSelectNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
