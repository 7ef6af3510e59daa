package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card link flow (LinkCardActivity) from fromActivity; data is handed to it as its
 * arguments. Implemented by app.linkcard.LinkCardNavigator.
 */
interface CardNavigationService {
    fun launch(fromActivity: FragmentActivity, data: Bundle)
}
