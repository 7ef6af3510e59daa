/*
 * Sets the settings image's enabled flag and visibility from one SettingCardStatus; a hidden
 * button is set to GONE, so it gives up its layout space instead of staying invisible.
 */
package app.card.top

import android.view.View

/**
 * Applies setting button state emitted by the ViewModel.
 */
class SettingButtonVisibilityUpdater(
    private val fragment: CardFragment,
) : Function1<SettingCardStatus, Unit> {
    override fun invoke(status: SettingCardStatus) {
        fragment.viewBinding.imgSetting.apply {
            isEnabled = status.isEnable
            visibility = when (status.isVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }
}
