/*
 * Success callback for the lock request: it stores the returned status on the cached card and
 * re-emits the card info.
 */
package jp.velmero.feature.card.setting

import androidx.lifecycle.MutableLiveData
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.SuspendStatusResponseModel

class LockStatusUpdater(
    private val activity: SettingCardActivity
) : (SuspendStatusResponseModel) -> Unit {
    override fun invoke(result: SuspendStatusResponseModel) {
        with(activity.viewModel) {
            // Skipped silently when the card info or its uno field is null.
            activeUnoInfo.value?.uno?.depositStatus = result.status
            (activeUnoInfo as MutableLiveData<InformationActiveUnoResponseModel?>).value = activeUnoInfo.value
            // After the status is stored, a loaded screen closes once the lock switch reads
            // unchecked.
            if (isLoaded && !activity.viewBinding.swLockCardTemporary.isChecked) {
                activity.finish()
            }
        }
    }
}
