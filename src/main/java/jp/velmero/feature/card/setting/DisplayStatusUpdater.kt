/*
 * Success callback for the show-card-info request: it writes the switch state into the cached card
 * info and re-emits it.
 */
package jp.velmero.feature.card.setting

import androidx.lifecycle.MutableLiveData
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import app.models.card.LockAction

class DisplayStatusUpdater(
    private val activity: SettingCardActivity
) : (Any) -> Unit {
    /**
     * The request result is not read; the switch alone decides the stored status.
     */
    override fun invoke(result: Any) {
        with(activity.viewModel) {
            // If no card info is cached, only the re-emit runs.
            activeUnoInfo.value?.let {
                it.displayStatus = (
                    if (activity.viewBinding.swShowCardInfo.isChecked) LockAction.SHOW.value
                    else LockAction.HIDE.value
                )
            }

            (activeUnoInfo as MutableLiveData<InformationActiveUnoResponseModel?>).value = activeUnoInfo.value
        }
    }
}
