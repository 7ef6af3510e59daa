/*
 * Lays the children in one row, the first at full width and the rest past its right edge, and
 * uncovers them by scrolling its own content rather than moving children. onInterceptTouchEvent
 * notes where a touch starts and takes the gesture once the finger moves sideways past the touch
 * slop. onTouchEvent then follows the finger and snaps on release. The two handlers share downX,
 * lastX and dragging.
 */
package jp.velmero.core.widget.swipemenu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A list row whose first child fills the width and whose further children (the menu, e.g. the
 * saved card's delete button) lie to its right, uncovered by swiping the row to the left; on
 * release it snaps open or closed. Used by CreditCardAdapter's item_swipe_credit_card.
 */
class SwipeMenuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    /** The width of the children after the first. */
    private val menuWidth: Int
        get() = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0
        if (childCount > 0) {
            val content = getChildAt(0)
            // Exactly the row's width; under the parent's height spec the content's height becomes
            // the row's height, which stays 0 with no children.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
            height = content.measuredHeight
        }
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            // Only a positive pixel width is kept; match_parent, wrap_content and 0 each get at
            // most the row width.
            val childWidth = if (lp.width > 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Menu children start at the row width, so they show only while scrollX is above 0.
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Either direction counts, and vertical movement is not checked.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                // Keeps ancestors such as a list from taking the gesture once the swipe has begun.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> {
                // Moving left raises scrollX, clamped to 0 through menuWidth. With scrollX 50,
                // lastX 300 and x 260, the new scrollX is 50 + 40 = 90.
                val x = (scrollX + (lastX - ev.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(x, 0)
                lastX = ev.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps open only past half: with menuWidth 200, scrollX 101 opens to 200 and 100
                // closes to 0.
                scrollTo(if (scrollX > menuWidth / 2) menuWidth else 0, 0)
                dragging = false
            }
        }
        return true
    }

    /** Covers the menu again. */
    fun smoothClose() = scrollTo(0, 0)
}
