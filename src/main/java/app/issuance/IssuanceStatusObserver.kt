/*
 * Reacts to a pending-issuance response by either reloading the card design or opening a card
 * screen from the fragment's activity. It reads the response's unoStatus string, converts it to an
 * integer and matches it against CardStatus values. Navigation passes that status in a Bundle to
 * the fragment's cardNavigator or cardApplicationNavigator.
 */
package app.issuance

import android.os.Bundle
import androidx.lifecycle.Observer
import app.models.card.CardStatus
import jp.velmero.core.data.models.local.UltraCardModel
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel

internal class IssuanceStatusObserver(
    private val fragment: NotificationFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Null emissions stop here; a non-null value of another type would throw
        // ClassCastException from this cast.
        val resp = value as PendingIssuanceResponseModel? ?: return

        val uno = resp.unoStatus
        // With no status, the card design is loaded instead of navigating.
        if (uno == null) {
            fragment.viewModel.loadCardDesign()
            return
        }
        // An empty status is ignored here, since toInt below would throw on it.
        if (uno == "") return

        val status = uno.toInt()
        val activity = fragment.activity

        // Statuses not listed in any branch cause nothing to happen.
        when {
            status == CardStatus.REQUESTING.value ||
            status == CardStatus.DELIVERY.value ||
            status == CardStatus.DELIVERY_COMPLETE.value -> {
                if (activity != null) {
                    val bundle = Bundle().apply {
                        putInt("extra-uno-card-status", status)
                    }
                    fragment.cardNavigator.open(activity, bundle)
                }
            }

            status == CardStatus.ACTIVATION_COMPLETE.value ||
            status == CardStatus.DISABLE.value -> {
                fragment.viewModel.loadCardDesign()
            }

            status == CardStatus.LINK_CARD_BEFORE_AUTH.value ||
            status == CardStatus.LINK_CARD_AFTER_AUTH.value -> {
                val issueCard: UltraCardModel? = resp.issueCard
                val bundle = Bundle().apply {
                    putInt("extra-uno-card-status", status)
                    // Without an issueCard, id 0 and an empty card type are passed on.
                    putInt("extra-issuance-id", issueCard?.id ?: 0)
                    putString("EXTRA_CARD_TYPE_TODO_LIST", resp.issueCard?.cardType ?: "")
                }
                if (activity != null) {
                    fragment.cardApplicationNavigator.navigate(activity, bundle)
                }
            }
        }
    }
}
