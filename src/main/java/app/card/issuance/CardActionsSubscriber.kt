package app.card.issuance

import android.os.Bundle
import app.format.throttleClicks
import kotlin.jvm.functions.Function0
import oc.h_2

/**
 * Wires the application, activation and card-view buttons to their navigation actions. All three
 * actions receive the same fragment and the same bundle instance.
 */
class CardActionsSubscriber(
    private val fragment: CardOptionFragment,
    private val bundle: Bundle
) : Function0<h_2> {
    override fun invoke(): h_2 {
        val binding = fragment.viewBinding
        binding.btnCardApplication.throttleClicks().k(
            CardOptionNavigateAction(fragment, bundle)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        fragment.viewBinding.btnCardActivation.throttleClicks().k(
            ActivationNavigateAction(fragment, bundle)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        // Only the last subscription is handed back to the caller.
        return fragment.viewBinding.cardView3.throttleClicks().k(
            IssuanceNavigateAction(fragment, bundle)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
    }
}
