package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card settings screen; data carries "IS_LOCK_CARD_SETTING" when it should open in
 * lock mode. Implemented by ig.SettingCardNavigator.
 */
interface LockCardService {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
