package ig

import android.view.MotionEvent
import android.view.View

/**
 * Set on the card-info display switch of SettingCardActivity. Returns true only for ACTION_MOVE,
 * so the switch can't be dragged over; taps still reach the view and its click handling.
 */
class CardTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return event.actionMasked == MotionEvent.ACTION_MOVE
    }
}
