package app.card.issuance

import app.format.throttleClicks
import jp.velmero.core.data.models.responses.PendingIssuanceResponseModel
import kotlin.jvm.functions.Function0
import oc.h_2

/**
 * Application and card-view clicks send only the status to the activation navigator. Activation
 * clicks also send the issuance number and id via the application navigator.
 */
class SubscribeIssuanceLambda(
    private val fragment: CardOptionFragment,
    private val status: Int,
    private val card: PendingIssuanceResponseModel
) : Function0<h_2> {
    override fun invoke(): h_2 {
        val binding = fragment.viewBinding
        binding.btnCardApplication.throttleClicks().k(
            LaunchCardStatusLambda(fragment, status)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        fragment.viewBinding.btnCardActivation.throttleClicks().k(
            LaunchIssuanceLambda(fragment, status, card)::invoke,
            mc.a_2.e,
            mc.a_2.c
        )
        // Only the last subscription is handed back to the caller.
        return fragment.viewBinding.cardView3.throttleClicks().k(
            LaunchCardStatusAltLambda(fragment, status)::invoke, mc.a_2.e, mc.a_2.c
        )
    }
}
