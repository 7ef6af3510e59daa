/*
 * Dialog callback that, on confirm, posts FINISH_ACTIVITY through the activity's view model
 * navigation.
 */
package jp.velmero.feature.card.seven_bank_campaign

import app.dialog.AlertDialogFragment
import navigation.flow.DorvoTorStep

class FinishActivityListener(private val activity: DorvoTorActivity) : AlertDialogFragment.Factory.Callback {
    override fun onConfirmed() {
        activity.viewModel.postNavigation(DorvoTorStep.FINISH_ACTIVITY)
    }
}
