/*
 * On a failed lock request, it flips the lock switch back and hands the error to the activity.
 */
package jp.velmero.feature.card.setting

class LockToggleErrorHandler(
    private val activity: SettingCardActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.viewBinding.swLockCardTemporary.isChecked =
            !activity.viewBinding.swLockCardTemporary.isChecked
        activity.handleApiError(throwable)
    }
}
