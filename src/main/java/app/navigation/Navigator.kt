package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens a screen from fromActivity; data is handed to it. The home screen's convenience-store
 * charge tile goes through it (app.charge.store.ChargeStoreNavigator), and so does the card
 * settings screen (ig.SettingCardNavigator).
 */
interface Navigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
