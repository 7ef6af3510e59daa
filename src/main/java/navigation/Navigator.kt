package navigation

import androidx.fragment.app.FragmentActivity

/**
 * Leads a user without a session back to the app's first screen for them, the intro
 * (IntroduceActivity), as the only screen: from the maintenance screen once it is over, and after
 * unsubscribing. Implemented by navigation.IntroHomeNavigator.
 */
interface Navigator {
    fun navigate(fromActivity: FragmentActivity)

    fun backToHome(fromActivity: FragmentActivity) = navigate(fromActivity)
}
