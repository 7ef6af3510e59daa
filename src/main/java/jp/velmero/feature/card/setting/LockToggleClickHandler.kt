/*
 * Click handler for the temporary-lock switch: it sends LOCK or UNLOCK by switch state, binds
 * loading, then calls LockToggleErrorHandler or LockStatusUpdater.
 */
package jp.velmero.feature.card.setting

import android.view.View
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.models.card.LockAction

class LockToggleClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        with(activity) {
            val viewModel = this.viewModel
            val newStatus = if (viewBinding.swLockCardTemporary.isChecked) LockAction.LOCK.value
            else LockAction.UNLOCK.value

            // Unlike the display toggle, the status value is passed as is to findCardById.
            viewModel.unoRepository.findCardById(newStatus)
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLoadingLiveData(viewModel.loading)
                .subscribeSingle(
                    onError = LockToggleErrorHandler(activity),
                    onSuccess = LockStatusUpdater(activity)
                )
        }
    }
}
