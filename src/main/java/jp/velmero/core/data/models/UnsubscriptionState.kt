/*
 * Unsubscription outcome: a balance when allowed, or a title and message when blocked.
 */
package jp.velmero.core.data.models

sealed interface UnsubscriptionState {
    data class Validation(val balance : Long) : UnsubscriptionState
    data class Invalidation(val title : String, val message : String) : UnsubscriptionState
}
