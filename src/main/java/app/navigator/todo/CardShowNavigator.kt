package app.navigator.todo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the card details screen. The bundle is handed to the started screen.
 */
interface CardShowNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)
}
