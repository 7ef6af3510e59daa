/*
 * A ViewPager whose swipe and key paging can be switched off. While pagingEnabled is false, the
 * three input overrides return false without reaching ViewPager, so input goes unhandled here.
 * Paging is on by default.
 */
package jp.velmero.core.widget.viewPager

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(
    context: Context?,
    attrs: AttributeSet?
) : ViewPager(context!!, attrs) {
    private var pagingEnabled: Boolean = true

    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return if (pagingEnabled) {
            super.executeKeyEvent(event)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (pagingEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.pagingEnabled = enabled
    }
}
