/*
 * Pairs an optional month string with an optional ToggleState.
 */
package jp.velmero.core.data.models

import app.models.card.ToggleState

data class MonthModel (
var month:String? = null,
var monthType: ToggleState? = null
)
