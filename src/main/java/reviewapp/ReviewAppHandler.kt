package reviewapp

import androidx.fragment.app.FragmentActivity
import jp.velmero.core.data.models.EvaluationModel
import review.ReviewStep

/**
 * Runs the review flow for one evaluation on activity. Each step shows its dialog and sets
 * itself as currentStep; answers go to onAction, which sends them with the evaluation.
 */
class ReviewAppHandler(
    val activity: FragmentActivity,
    val evaluation: EvaluationModel,
    private val onAction: (ReviewAction, String?) -> Unit,
    private val onFlag: (Boolean) -> Unit
) {
    /**
     * The step whose dialog is showing; null before the flow starts and after it ends.
     */
    var currentStep: ReviewStep? = null

    /**
     * message is the feedback text, null for answers without one.
     */
    fun recordAction(action: ReviewAction, message: String?) {
        onAction(action, message)
    }

    /**
     * Passes the flag to the owner; true is given when the flow starts showing its first dialog.
     */
    fun onBooleanFlag(flag: Boolean) {
        onFlag(flag)
    }

    /**
     * Called by the last step of the flow.
     */
    fun finish() {
        clear()
    }

    /**
     * Drops the current step. Its dialog is not dismissed here.
     */
    fun clear() {
        currentStep = null
    }
}
