package app.card.top

import android.view.ViewTreeObserver

class PositionCaptureListener(private val fragment: CardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregisters first so the capture runs only once, on the first layout pass where the
        // button has a position.
        fragment.binding.infoButton.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // The button's x and y are only valid after layout, which is why they are read here and
        // not at creation.
        fragment.maxScale = fragment.binding.infoButton.x
        fragment.currentScale = fragment.binding.infoButton.y
    }
}
