package app.navigator.todo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the pending charge application. The bundle is handed to the started screen.
 */
interface ChargeNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
