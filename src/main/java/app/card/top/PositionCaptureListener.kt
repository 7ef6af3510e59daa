/*
 * Copies imgSetting's x and y into the fragment's maxScale and currentScale once a layout pass has
 * placed it.
 */
package app.card.top

import android.view.ViewTreeObserver

class PositionCaptureListener(private val fragment: CardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removes itself first, so later layout passes do not overwrite the values.
        fragment.viewBinding.imgSetting.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.maxScale = fragment.viewBinding.imgSetting.x
        fragment.currentScale = fragment.viewBinding.imgSetting.y
    }
}
