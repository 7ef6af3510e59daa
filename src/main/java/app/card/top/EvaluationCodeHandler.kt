package app.card.top

import app.review.ReviewAction
import jp.velmero.core.data.models.EvaluationModel
import jp.velmero.core.data.models.EvaluationState

/**
 * Sends the user's review action and token as a SendEvaluationJob.
 */
class EvaluationCodeHandler(
    private val evaluationModel: EvaluationModel,
    private val fragment: CardFragment
) : (ReviewAction, String?) -> Unit {

    override fun invoke(code: ReviewAction, token: String?) {
        val evaluationState = evaluationModel.evaluationState
        // Only a Review state carries a seq, so actions for any other state are dropped without a
        // job.
        if (evaluationState is EvaluationState.Review) {
            val viewModel = fragment.cardViewModel
            viewModel.launchJob(
                SendEvaluationJob(
                    viewModel,
                    evaluationState.seq.id,
                    code.code,
                    token
                )
            )
        }
    }
}
