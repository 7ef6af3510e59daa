/*
 * Two outcomes of an evaluation check: stay silent, or review one sequence.
 */
package jp.velmero.core.data.models

sealed class EvaluationState {
    object Silent : EvaluationState()

    data class Review(
        val seq: SeqModel
    ) : EvaluationState()
}
