/*
 * Builds a fee table row from item_content_fee. It inflates the layout, binds a content text, an
 * option text and three divider lines, then fills the texts and picks the visible dividers from
 * XML attributes. Afterwards getData, setData and setColor read and change only the content text.
 * The extension properties at the end expose the binding's members under this row's names.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.HeaderRowBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class ItemContentFee(context: Context, attribute: AttributeSet?) : RelativeLayout(context, attribute, 0, 0) {

    private val binding: HeaderRowBinding

    init {

        // Inflated unattached, then added as this view's only child.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_content_fee, this, false)
        addView(itemView)
        binding = itemView.run {
            // Every child view of the layout is required; the first missing one is reported by its id
            fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

            // A null from any lookup throws through missingView.
            val tvContent = i1_2.l<AppCompatTextView>(this, R.id.tvContent) ?: missingView(R.id.tvContent)
            val tvOption = i1_2.l<AppCompatTextView>(this, R.id.tvOption) ?: missingView(R.id.tvOption)
            val viewLineBottom = i1_2.l<View>(this, R.id.viewLineBottom) ?: missingView(R.id.viewLineBottom)
            val viewLineBottomPadding = i1_2.l<View>(this, R.id.viewLineBottomPadding)
                ?: missingView(R.id.viewLineBottomPadding)
            val viewLineTop = i1_2.l<View>(this, R.id.viewLineTop) ?: missingView(R.id.viewLineTop)

            // Requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException.
            HeaderRowBinding(
                this as RelativeLayout,
                tvContent,
                tvOption,
                viewLineBottom,
                viewLineBottomPadding,
                viewLineTop
            )
        }

        if (attribute != null) {
            val itemChildAttrs = context.obtainStyledAttributes(attribute, R.styleable.ItemContentFee, 0, 0)
            // Indices 0 and 1 of the ItemContentFee styleable give the content and option strings;
            // an unset attribute falls back to R.string.empty.
            val content = resources.getText(itemChildAttrs.getResourceId(0, R.string.empty))
            val optionName = resources.getText(itemChildAttrs.getResourceId(1, R.string.empty))
            binding.tvContent.text = content
            binding.tvOption.text = optionName
            // Index 2 is the line type; it defaults to 0, which shows the top and bottom lines.
            setLineType(itemChildAttrs.getInt(2, 0))
            itemChildAttrs.recycle()
        }

    }

    /**
     * Returns whatever the content text holds, whether it came from the attribute or from a later
     * setData.
     */
    fun getData(): String {
        return binding.tvContent.text.toString()
    }

    fun setData(value: String) {
        binding.tvContent.text = value
    }

    fun setColor(color: Int) {
        binding.tvContent.setTextColor(color)
    }

    // The line type selects which of the divider lines are shown
    private fun setLineType(type: Int) {
        // Type 0 shows top and bottom, 1 only the padded bottom, 2 top and padded bottom, and 3
        // only the bottom; any other value leaves the inflated visibility. Hidden lines use
        // INVISIBLE, so they keep their space and the row height does not change.
        when (type) {
            0 -> {
                binding.viewLineTop.visibility = View.VISIBLE
                binding.viewLineBottom.visibility = View.VISIBLE
                binding.viewLineBottomPadding.visibility = View.INVISIBLE
            }
            1 -> {
                binding.viewLineBottomPadding.visibility = View.VISIBLE
                binding.viewLineBottom.visibility = View.INVISIBLE
                binding.viewLineTop.visibility = View.INVISIBLE
            }
            2 -> {
                binding.viewLineTop.visibility = View.VISIBLE
                binding.viewLineBottomPadding.visibility = View.VISIBLE
                binding.viewLineBottom.visibility = View.INVISIBLE
            }
            3 -> {
                binding.viewLineBottom.visibility = View.VISIBLE
                binding.viewLineTop.visibility = View.INVISIBLE
                binding.viewLineBottomPadding.visibility = View.INVISIBLE
            }
        }

    }

}

// The binding's members under the names of this row's views.
private val HeaderRowBinding.tvContent get() = tvLeftBtn
private val HeaderRowBinding.tvOption get() = titleText
private val HeaderRowBinding.viewLineBottom get() = separator1
private val HeaderRowBinding.viewLineBottomPadding get() = separator2
private val HeaderRowBinding.viewLineTop get() = separator3
