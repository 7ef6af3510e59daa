package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card status screen of a card being issued. Implemented by
 * cardstatus.CardStatusNavigator.
 */
interface CardActivationNavigator {
    fun open(fromActivity: FragmentActivity, data: Bundle)
}
