/*
 * Caps the height of a NestedScrollView at a maximum read once from styled attributes; while that
 * maximum is positive, each measure pass swaps the parent's height spec for an AT_MOST spec of
 * that size.
 */
package jp.velmero.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import styles.Styleable

class MaxHeightNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0) {
    var maxHeight: Int = -1

    init {
        val args = context.obtainStyledAttributes(attrs, Styleable.maxHeightAttrs, 0, 0)
        maxHeight = args.getDimensionPixelSize(0, 0)
        args.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: with maxHeight 300 px, an EXACTLY 500 spec becomes AT_MOST 300. A value of 0,
        // which is also the default when the attribute is absent, keeps the parent's spec.
        val heightMeasureSpec = if (maxHeight > 0) View.MeasureSpec.makeMeasureSpec(
            maxHeight,
            View.MeasureSpec.AT_MOST
        ) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
