/*
 * Holds a Gson-mapped server response on whether an unsubscription may proceed, and reduces it to
 * an UnsubscriptionState. Each of four blocking conditions brings its own title and content.
 * unsubscriptionState checks them in a fixed order and reports the first satisfied one, otherwise
 * a Validation carrying the balance.
 */
package jp.velmero.core.data.models

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonName

data class UnsubscriptionModel(
    @field:JsonField
    @field:JsonName("balance")
    val balance: Long,

    @field:JsonField
    @field:JsonName("status")
    val status: Int,

    @field:JsonField
    @field:JsonName("pending_register_card")
    val pendingRegisterCard: Condition,

    @field:JsonField
    @field:JsonName("condo_debt_not_paid")
    val condoDebtNotPaid: Condition,

    @field:JsonField
    @field:JsonName("balance_minus")
    val balanceMinus: Condition,

    @field:JsonField
    @field:JsonName("has_partner_card")
    val hasPartnerCard: Condition
) {
    /**
     * One server-evaluated blocker: when isSatisfied is true, its title and content become the
     * message shown for the refusal.
     */
    data class Condition(
        @field:JsonField
        @field:JsonName("content")
        val content: String,

        @field:JsonField
        @field:JsonName("is_satisfied")
        val isSatisfied: Boolean,

        @field:JsonField
        @field:JsonName("title")
        val title: String
    )

    /**
     * Recomputed on every read. Order decides the message: if both pendingRegisterCard and
     * balanceMinus are satisfied, only the pending card's title and content are surfaced, and the
     * balance is passed on only when all four are false.
     */
    val unsubscriptionState: UnsubscriptionState
        get() = when {
            pendingRegisterCard.isSatisfied -> UnsubscriptionState.Invalidation(
                title = pendingRegisterCard.title,
                message = pendingRegisterCard.content
            )

            condoDebtNotPaid.isSatisfied -> UnsubscriptionState.Invalidation(
                title = condoDebtNotPaid.title,
                message = condoDebtNotPaid.content
            )

            balanceMinus.isSatisfied -> UnsubscriptionState.Invalidation(
                title = balanceMinus.title,
                message = balanceMinus.content
            )

            hasPartnerCard.isSatisfied -> UnsubscriptionState.Invalidation(
                title = hasPartnerCard.title,
                message = hasPartnerCard.content
            )

            else -> UnsubscriptionState.Validation(balance = balance)
        }
}
