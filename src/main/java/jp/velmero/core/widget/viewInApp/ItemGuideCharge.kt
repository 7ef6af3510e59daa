/*
 * Builds a numbered guide step from item_guide_charge: an order number drawn on a circle
 * background next to a description text. The background, the number and the description are all
 * set from XML attributes at construction, and setContentDescription later replaces the
 * description text.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import app.binding.SingleTextBinding
import compat.ContextCompatHelper
import styleable.Styleables
import jp.velmero.R

class ItemGuideCharge(context: Context, attribute: AttributeSet?) : RelativeLayout(context, attribute, 0, 0) {

    private val binding: SingleTextBinding

    init {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_guide_charge, this, false)
        addView(itemView)
        binding = itemView.run {
            // Every child view of the layout is required; the first missing one is reported by its id
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // A null from either lookup throws through missingView.
            val tvDescript = i1_2.l<AppCompatTextView>(this, R.id.tvDescript) ?: missingView(R.id.tvDescript)
            val tvNumberOrder = i1_2.l<AppCompatTextView>(this, R.id.tvNumberOrder) ?: missingView(R.id.tvNumberOrder)

            // Requires the layout root to be a ConstraintLayout, otherwise it throws
            // ClassCastException.
            SingleTextBinding(
                this as ConstraintLayout,
                tvDescript,
                tvNumberOrder
            )
        }


        if (attribute != null) {
            // In the itemGuideCharge styleable, index 0 is the background kind, index 1 the
            // description and index 2 the order number; unset texts fall back to R.string.empty.
            val backgroundCircleAttrs = context.obtainStyledAttributes(attribute, Styleables.itemGuideCharge, 0, 0)
            val orderContent = resources.getText(backgroundCircleAttrs.getResourceId(2, R.string.empty))
            val background = backgroundCircleAttrs.getInt(0, 1)
            val content = resources.getText(backgroundCircleAttrs.getResourceId(1, R.string.empty))

            // Only 0 selects the light gray circle; the default 1 and every other value select the
            // white one.
            if (background == 0) {
                binding.tvNumberOrderId.setBackgroundDrawable(
                    ContextCompatHelper.Drawables.getDrawable(context, R.drawable.bg_circle_gray_light))
            } else {
                binding.tvNumberOrderId.setBackgroundDrawable(
                    ContextCompatHelper.Drawables.getDrawable(context, R.drawable.bg_circle_white))
            }
            binding.tvNumberOrderId.text = orderContent
            binding.tvDescript.text = content

            backgroundCircleAttrs.recycle()
        }
    }

    /**
     * Takes a Spannable rather than a CharSequence, so a call with a Spannable argument resolves
     * to this overload and sets the visible description text.
     */
    fun setContentDescription(content: Spannable) {
        binding.tvDescript.text = content
    }

}
