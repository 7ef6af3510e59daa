package navigation

import androidx.fragment.app.FragmentActivity

/** Opens the intro screen in a new task through the intro's own navigator (onboarding.Navigator). */
class IntroHomeNavigator(private val intro: onboarding.Navigator) : Navigator {
    override fun navigate(fromActivity: FragmentActivity) = intro.launchFromActivity(fromActivity)
}
