/*
 * Pairs an integer image id with a description string.
 */
package jp.velmero.core.data.models

data class TutorialModel(
    val imageId: Int,
    val description: String
) {
    public override fun toString(): String {
        return "TutorialModel(imageId=$imageId, description=${description})"
    }
}
