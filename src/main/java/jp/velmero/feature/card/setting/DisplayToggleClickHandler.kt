/*
 * Click handler for the show-card-info switch: it sends the requested status through the
 * repository, binds the loading state and routes the outcome to DisplayToggleErrorHandler or
 * DisplayStatusUpdater.
 */
package jp.velmero.feature.card.setting

import android.view.View
import app.extensions.bindLoadingLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import app.models.card.LockAction

class DisplayToggleClickHandler(
    private val activity: SettingCardActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        with(activity) {
            val viewModel = this.viewModel
            // The switch's checked state at click time is taken as the requested status.
            val newStatus = if (viewBinding.swShowCardInfo.isChecked) LockAction.SHOW.value
            else LockAction.HIDE.value

            // The status value is passed as a string to findCardByNumber.
            viewModel.unoRepository.findCardByNumber(newStatus.toString())
                .subscribeAndObserveSingle(viewModel.baseSchedulerProvider)
                .bindLoadingLiveData(viewModel.loading)
                .subscribeSingle(
                    onError = DisplayToggleErrorHandler(activity),
                    onSuccess = DisplayStatusUpdater(activity)
                )
        }
    }
}
