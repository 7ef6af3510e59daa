/*
 * Defines the closed set of navigation outcomes for the card screen, so a when over it must handle
 * every case.
 */
package app.card.top

import android.os.Bundle
import androidx.annotation.StringRes
import app.models.card.DepositMethod
import jp.velmero.R

sealed interface NavigationEvent {
    data class NavigateByTransaction(
        val transactionType: DepositMethod
    ) : NavigationEvent

    /**
     * The message may be null, and defaultRes holds the maintenance string resource unless the
     * caller gives another.
     */
    data class ShowMaintenance(
        val message: String?,
        @StringRes val defaultRes: Int = R.string.text_msg_maintenance_charge_feature
    ) : NavigationEvent

    data class NavigateRegisterCard(val params: Bundle) : NavigationEvent
    data class NavigateActivationCard(val params: Bundle) : NavigationEvent
    data class NavigateCardTodoListCard(val params: Bundle) : NavigationEvent

    /**
     * A singleton that means no navigation should happen.
     */
    object NoNavigation : NavigationEvent
}
