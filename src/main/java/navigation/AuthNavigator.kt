package navigation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * The card steps a member reaches without the registration's own pages: from the log-in screen
 * ("already have a card", register a new member, authenticate a card; data holds "extra_login"
 * with the step's name) and, from the "already have a card" page, the card authentication for a
 * link or link-plus card (data carries the confirmed CVV result under "extra-card-info").
 * LoginActivity names it auth.AuthNavigator, SelsaRelFragment navigation.AuthNavigator: one role,
 * implemented by app.register.RegisterAuthNavigator.
 */
interface AuthNavigator {
    fun navigate(fromActivity: FragmentActivity, data: Bundle)

    fun navigateToAuthLink(fromActivity: FragmentActivity, data: Bundle)
}
