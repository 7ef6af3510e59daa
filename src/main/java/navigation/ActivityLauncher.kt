package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Starts a screen from fromActivity with data. Implemented by telsavo.CreateCardLauncher (card
 * issuance) and charge.payeasy.PayEasyActivityLauncher.
 */
interface ActivityLauncher {
    fun launch(fromActivity: FragmentActivity, data: Bundle)
}
