/*
 * Turns a review action and an optional token into a LoadCardTypeAction launched on the fragment's
 * view model. It does this only while the evaluation model is in the Review state; in any other
 * state the call does nothing.
 */
package app.card.top

import reviewapp.ReviewAction
import jp.velmero.core.data.models.EvaluationModel
import jp.velmero.core.data.models.EvaluationState

/**
 * Sends the user's review action and token as a LoadCardTypeAction (the evaluation request).
 */
class EvaluationCodeHandler(
    private val evaluationModel: EvaluationModel,
    private val fragment: CardFragment
) : (ReviewAction, String?) -> Unit {

    override fun invoke(code: ReviewAction, token: String?) {
        val evaluationState = evaluationModel.getEvaluationState()
        if (evaluationState is EvaluationState.Review) {
            val viewModel = fragment.viewModel
            // The request carries the review sequence id and the action's code.
            viewModel.launchJob(
                LoadCardTypeAction(
                    viewModel,
                    evaluationState.seq.id,
                    code.code,
                    token
                )
            )
        }
    }
}
