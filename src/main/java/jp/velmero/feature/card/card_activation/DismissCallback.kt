/*
 * Alert dialog callback whose confirmation does nothing, used for the activation limit dialog.
 */
package jp.velmero.feature.card.card_activation

import app.dialog.AlertDialogFragment

class DismissCallback : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() = Unit
}
