/*
 * Watches for the soft keyboard around this LinearLayout and reports it to listenerKeyboard. It
 * calls hideLoading2 when Back is pressed while the keyboard is open, and showLoading2 when a
 * measure pass offers less height than the view has. Both overrides then defer to LinearLayout,
 * and nothing is reported until listenerKeyboard is set.
 */
package jp.velmero.core.widget.viewInApp.layouts

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.LinearLayout

import ui.contract.ToolbarCallbacks

class CustomLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    var listenerKeyboard: ToolbarCallbacks? = null

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        val rootView = rootView
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        // This is the window area hidden below the visible frame. For example, a root bottom of
        // 2400 and a visible bottom of 1500 give 900, which is above 352 at density 2.75.
        val heightDiff = rootView.bottom - r.bottom
        // The soft keyboard counts as open when it covers more than 128dp of the window
        val isKeyboardShowing = heightDiff > 128 * dm.density

        if (isKeyboardShowing) {
            if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                listenerKeyboard?.hideLoading2()
            }
        }

        // The key event is never consumed here, so the IME and the window still receive Back.
        return super.dispatchKeyEventPreIme(event)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val actualHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (height > actualHeight) {
            listenerKeyboard?.showLoading2()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
