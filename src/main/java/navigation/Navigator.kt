package navigation

import android.app.Activity

/**
 * Leaves a finished flow for the app's home: the unsubscription's completed screen goes back
 * through it.
 */
interface Navigator {
    fun backToHome(activity: Activity)
}
