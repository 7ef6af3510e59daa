package app.card.top

import android.view.ViewTreeObserver

/**
 * Captures the bottom position of the balance layout once it has been laid out.
 */
class CardBannerLayoutListener(
    private val fragment: CardFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first, so the position is captured only once.
        fragment.viewBinding.layoutBalance.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // For example, y 120 plus height 80 gives a minScale of 200 pixels.
        fragment.minScale =
            fragment.viewBinding.layoutBalance.y + fragment.viewBinding.layoutBalance.height
    }
}
