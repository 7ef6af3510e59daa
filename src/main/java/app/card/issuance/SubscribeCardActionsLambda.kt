package app.card.issuance

import app.format.throttleClicks
import kotlin.jvm.functions.Function0
import oc.h_2

/**
 * Covers the same three buttons as CardActionsSubscriber, but these actions take only the
 * fragment, with no bundle. The card view triggers a config and campaign refresh.
 */
class SubscribeCardActionsLambda(private val fragment: CardOptionFragment) : Function0<h_2> {
    override fun invoke(): h_2 {
        val binding = fragment.viewBinding
        binding.btnCardApplication.throttleClicks().k(
            SelectCardTypeClickAction(fragment)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        fragment.viewBinding.btnCardActivation.throttleClicks().k(
            OpenDefaultNavigateAction(fragment)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        // Only the last subscription is handed back to the caller.
        return fragment.viewBinding.cardView3.throttleClicks().k(
            RefreshClickLambda(fragment)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
    }
}
