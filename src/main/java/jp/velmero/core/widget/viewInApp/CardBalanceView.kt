/*
 * Inflates the card balance layout into this relative layout, wraps its children in a binding and
 * applies optional XML attributes once, at construction. After that, setCardBalance is the only
 * way to change the displayed text.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.LabelIconBinding
import app.extensions.hideView
import app.extensions.setViewInvisible
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class CardBalanceView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0, 0) {

    private val viewBinding: LabelIconBinding

    init {
        val inflater = LayoutInflater.from(context)

        // Inflated against this parent but not attached, so the root gets layout params generated
        // by this RelativeLayout before the explicit addView.
        val view: View = inflater.inflate(R.layout.view_card_balance, this, false)

        addView(view)

        // Finds a child of the inflated layout or fails naming the missing id
        fun requireChild(id: Int): View =
            i1_2.l(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val ivInformation = requireChild(R.id.ivInformation) as AppCompatImageView
        val tvCardBalanceTitle = requireChild(R.id.tvCardBalanceTitle) as AppCompatTextView
        val tvCardBanlance = requireChild(R.id.tvCardBanlance) as AppCompatTextView

        // The layout's root must be a LinearLayout, or this cast throws.
        viewBinding = LabelIconBinding(view as LinearLayout, ivInformation, tvCardBalanceTitle, tvCardBanlance)

        if (attrs != null) {
            val typedArray: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CardBalanceView, 0, 0)

            // Indices 0, 1 and 2 are positions in R.styleable.CardBalanceView; empty or blank
            // strings leave the layout text unchanged.
            val cardBalance: String? = typedArray.getString(0)
            if (cardBalance != null && cardBalance.isNotEmpty() && !cardBalance.isNullOrBlank()) {
                viewBinding.labelText.text = cardBalance
            }

            val description: String? = typedArray.getString(2)
            if (description != null && description.isNotEmpty() && !description.isNullOrBlank()) {
                tvCardBalanceTitle.text = description
            }

            // An absent attribute reads as false, so the icon goes through hideView unless the
            // attribute is set to true; without any attrs, neither branch runs and the layout's
            // own visibility stands.
            val isVisible: Boolean = typedArray.getBoolean(1, false)
            if (isVisible){
                ivInformation.setViewInvisible(true)
            } else {
                ivInformation.hideView()
            }

            // Returns the array for reuse; it must not be read after this call.
            typedArray.recycle()
        }
    }

    fun setCardBalance(amount: String) {
        // Unlike the attribute path, this sets any string, including an empty one.
        viewBinding.labelText.text = amount
    }

}
