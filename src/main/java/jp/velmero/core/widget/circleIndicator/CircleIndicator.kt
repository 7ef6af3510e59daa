package jp.velmero.core.widget.circleIndicator

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import jp.velmero.R

/**
 * Row of dots that follows the pages of a ViewPager2: one dot per page, the current page's dot
 * drawn with ci_drawable and the others with ci_drawable_unselected. An optional ci_animator runs
 * when a dot becomes current, and ci_animator_reverse (or the same animator played backwards) when
 * it stops being current.
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val indicatorWidth: Int
    private val indicatorHeight: Int
    private val indicatorMargin: Int
    private val animatorResId: Int
    private val animatorReverseResId: Int
    private val drawableResId: Int
    private val drawableUnselectedResId: Int
    private var viewPager: ViewPager2? = null
    private var lastPosition = -1

    init {
        // Each size defaults to 5dp, like the margin on both sides of a dot.
        val defaultSize = (5 * resources.displayMetrics.density + 0.5f).toInt()
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator, 0, 0)
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1)
            .let { if (it < 0) defaultSize else it }
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1)
            .let { if (it < 0) defaultSize else it }
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1)
            .let { if (it < 0) defaultSize else it }
        animatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, 0)
        animatorReverseResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0)
        drawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, 0)
        // Without its own drawable an unselected dot uses the selected one.
        drawableUnselectedResId =
            typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, drawableResId)
        orientation = if (typedArray.getInt(R.styleable.CircleIndicator_ci_orientation, HORIZONTAL) == VERTICAL)
            VERTICAL else HORIZONTAL
        gravity = typedArray.getInt(R.styleable.CircleIndicator_ci_gravity, Gravity.CENTER)
        typedArray.recycle()
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selectIndicator(position)
        }
    }

    /**
     * Rebuilds the dots when the adapter's page count changes.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            createIndicators()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            createIndicators()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            createIndicators()
        }
    }

    /**
     * The pager's adapter must be set first; the dots are made from its item count at this call
     * and rebuilt when that adapter reports changes.
     */
    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager?.let { old ->
            old.unregisterOnPageChangeCallback(pageChangeCallback)
            old.adapter?.let { runCatching { it.unregisterAdapterDataObserver(adapterDataObserver) } }
        }
        this.viewPager = viewPager
        lastPosition = -1
        createIndicators()
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        viewPager.adapter?.registerAdapterDataObserver(adapterDataObserver)
    }

    private fun createIndicators() {
        removeAllViews()
        val pager = viewPager ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (count <= 0) {
            return
        }
        val current = pager.currentItem
        for (index in 0 until count) {
            val indicator = View(context)
            val params = LayoutParams(indicatorWidth, indicatorHeight)
            if (orientation == HORIZONTAL) {
                params.leftMargin = indicatorMargin
                params.rightMargin = indicatorMargin
            } else {
                params.topMargin = indicatorMargin
                params.bottomMargin = indicatorMargin
            }
            addView(indicator, params)
            setIndicatorLook(indicator, index == current)
        }
        lastPosition = current
    }

    private fun selectIndicator(position: Int) {
        if (position == lastPosition) {
            return
        }
        getChildAt(lastPosition)?.let { previous ->
            setIndicatorLook(previous, false)
            playAnimator(previous, false)
        }
        getChildAt(position)?.let { current ->
            setIndicatorLook(current, true)
            playAnimator(current, true)
        }
        lastPosition = position
    }

    private fun setIndicatorLook(indicator: View, selected: Boolean) {
        val resId = if (selected) drawableResId else drawableUnselectedResId
        if (resId != 0) {
            indicator.setBackgroundResource(resId)
        } else {
            // No drawable given: a white dot, the unselected ones half transparent.
            indicator.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFFFFFFF.toInt())
            }
            indicator.alpha = if (selected) 1f else 0.5f
        }
    }

    private fun playAnimator(indicator: View, selected: Boolean) {
        if (animatorResId == 0) {
            return
        }
        val animator: Animator = when {
            selected -> AnimatorInflater.loadAnimator(context, animatorResId)
            animatorReverseResId != 0 -> AnimatorInflater.loadAnimator(context, animatorReverseResId)
            // Plays the selection animator backwards from its end state.
            else -> AnimatorInflater.loadAnimator(context, animatorResId).apply {
                setInterpolator { 1f - it }
            }
        }
        animator.setTarget(indicator)
        animator.start()
    }
}
