/*
 * Shows a row of four passcode indicator images. The constructor inflates
 * view_pass_code_indicator, requires all four image views and keeps them in order in indicators,
 * and setPassCodeType marks them through their selected state.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.binding.FourImageBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class PassCodeIndicator: RelativeLayout {
    /**
     * Order matters: position 0 is imgIdt1, and setPassCodeType compares these positions against
     * its count.
     */
    private var indicators: List<ImageView> = emptyList()

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0, 0) {
        val root = LayoutInflater.from(context).inflate(R.layout.view_pass_code_indicator, this, false)
        addView(root)
        // Every indicator is required; the first missing one aborts the inflation
        val imgIdt1 = i1_2.l(root, R.id.imgIdt1) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgIdt1)
        val imgIdt2 = i1_2.l(root, R.id.imgIdt2) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgIdt2)
        val imgIdt3 = i1_2.l(root, R.id.imgIdt3) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgIdt3)
        val imgIdt4 = i1_2.l(root, R.id.imgIdt4) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgIdt4)
        FourImageBinding(root as LinearLayout, imgIdt1, imgIdt2, imgIdt3, imgIdt4)
        indicators = listOf(
            imgIdt1,
            imgIdt2,
            imgIdt3,
            imgIdt4,
        )
    }

    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun setPassCodeType(count: Int) {
        // Each indicator whose index is up to and including count is selected and the rest are
        // cleared. Count 2 selects indices 0, 1 and 2 (three images), count 0 selects one, a
        // negative count selects none, and 3 or more selects all four.
        indicators.forEachIndexed { index, imageView -> imageView.isSelected = index <= count }
    }
}
