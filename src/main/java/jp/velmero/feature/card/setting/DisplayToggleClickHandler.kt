package jp.velmero.feature.card.setting

import android.view.View
import extensions.bindLoadingLiveData
import extensions.subscribeAndObserveSingle
import rx.subscribeSingle
import app.models.card.LockAction

class DisplayToggleClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            val viewModel = getViewModel()
            // A switch has already toggled when its click arrives, so isChecked maps straight to
            // SHOW or HIDE.
            val newStatus = if (binding.displaySwitch.isChecked) LockAction.SHOW.value
            else LockAction.HIDE.value

            // The status is sent as a string. Loading stays bound until the Single succeeds or
            // fails.
            viewModel.unoRepository.updateDisplayStatus(newStatus.toString())
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLoadingLiveData(viewModel.loading)
                .subscribeSingle(
                    errorConsumer = DisplayToggleErrorHandler(activity),
                    successConsumer = DisplayStatusUpdater(activity)
                )
        }
    }
}
