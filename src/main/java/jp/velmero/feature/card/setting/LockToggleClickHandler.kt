package jp.velmero.feature.card.setting

import android.view.View
import extensions.bindLoadingLiveData
import extensions.subscribeAndObserveSingle
import rx.subscribeSingle
import app.models.card.LockAction

class LockToggleClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        with(activity) {
            val viewModel = getViewModel()
            // A checked switch sends LOCK and an unchecked one sends UNLOCK.
            val newStatus = if (binding.lockSwitch.isChecked) LockAction.LOCK.value
            else LockAction.UNLOCK.value

            // Success and failure each go to their own handler, which syncs the stored status or
            // reverts the switch.
            viewModel.unoRepository.updateSuspendStatus(newStatus)
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLoadingLiveData(viewModel.loading)
                .subscribeSingle(
                    errorConsumer = LockToggleErrorHandler(activity),
                    successConsumer = LockStatusUpdater(activity)
                )
        }
    }
}
