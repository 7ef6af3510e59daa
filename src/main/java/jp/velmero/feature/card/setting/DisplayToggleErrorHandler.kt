/*
 * On a failed display request, it flips the switch back and hands the error to the activity.
 */
package jp.velmero.feature.card.setting

class DisplayToggleErrorHandler(
    private val activity: SettingCardActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.viewBinding.swShowCardInfo.isChecked =
            !activity.viewBinding.swShowCardInfo.isChecked
        activity.handleApiError(throwable)
    }
}
