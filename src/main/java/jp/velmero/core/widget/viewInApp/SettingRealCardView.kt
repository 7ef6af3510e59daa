/*
 * Builds a selectable settings row whose icon shows one of two drawables according to a checked
 * flag. The constructor inflates and adds a layout, requires six children, then reads the label,
 * checked state and divider style from XML attributes. The checked field is shared by the
 * constructor, setCheck and the isChecked property; only the constructor and the property setter
 * also change the icon. The icon therefore matches the flag only after one of those two has run
 * last.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.IconRowBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class SettingRealCardView(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs, 0, 0) {

	private val binding: IconRowBinding
	/**
	 * Starts false, and stays false when no attributes are given, even though the icon then keeps
	 * the layout's own image.
	 */
	private var checked: Boolean = false

	init {
		val root =
			LayoutInflater.from(context).inflate(R.layout.view_setting_real_card, this, false)
		addView(root)

		// A missing required child view is reported by its resource name
		fun missingView(id: Int): Nothing = throw NullPointerException(
			"Missing required view with ID: " + root.resources.getResourceName(id)
		)

		val imgChecked = i1_2.l(root, R.id.imgChecked) as AppCompatImageView? ?: missingView(R.id.imgChecked)
		// This lookup keeps no reference; it only makes construction fail when imgRow is missing.
		i1_2.l(root, R.id.imgRow) as AppCompatImageView? ?: missingView(R.id.imgRow)
		val tvContent = i1_2.l(root, R.id.tvContent) as AppCompatTextView? ?: missingView(R.id.tvContent)
		val viewLineBottom: View = i1_2.l(root, R.id.viewLineBottom) ?: missingView(R.id.viewLineBottom)
		val viewLineBottomPadding: View =
			i1_2.l(root, R.id.viewLineBottomPadding) ?: missingView(R.id.viewLineBottomPadding)
		val viewLineTop: View = i1_2.l(root, R.id.viewLineTop) ?: missingView(R.id.viewLineTop)

		binding = IconRowBinding(
			root as RelativeLayout,
			imgChecked,
			tvContent,
			viewLineBottom,
			viewLineBottomPadding,
			viewLineTop
		)

		if (attrs != null) {
			val attributes =
				context.obtainStyledAttributes(attrs, R.styleable.SettingRealCardView, 0, 0)

			binding.label.text = resources.getText(attributes.getResourceId(0, R.string.empty))

			val lineType = attributes.getInt(2, 0)
			// With the attribute unset the flag is false and ic_option_default is shown.
			checked = attributes.getBoolean(1, false)

			if (checked) {
				binding.icon.setImageResource(R.drawable.ic_option_selected)
			} else {
				binding.icon.setImageResource(R.drawable.ic_option_default)
			}

			// Example: type 2 shows separator1 and separator3 and hides separator2.
			setLineType(lineType)
			attributes.recycle()
		}
	}

	// Shows the divider lines for the given line type; other values leave them unchanged
	private fun setLineType(lineType: Int) {
		when (lineType) {
			0 -> {
				binding.separator3.visibility = VISIBLE
				binding.separator2.visibility = VISIBLE
				binding.separator1.visibility = INVISIBLE
			}
			1 -> {
				binding.separator1.visibility = VISIBLE
				binding.separator2.visibility = INVISIBLE
				binding.separator3.visibility = INVISIBLE
			}
			2 -> {
				binding.separator3.visibility = VISIBLE
				binding.separator1.visibility = VISIBLE
				binding.separator2.visibility = INVISIBLE
			}
			3 -> {
				binding.separator2.visibility = VISIBLE
				binding.separator3.visibility = INVISIBLE
				binding.separator1.visibility = INVISIBLE
			}
		}
	}

	/**
	 * Stores the flag only; the icon keeps its current drawable until isChecked is assigned.
	 */
	fun setCheck(scanCard: Boolean) {
		this.checked = scanCard
	}

	fun setContentSettingRealCardView(content: String) {
		binding.label.text = content
	}

	/**
	 * Reading returns the stored flag; assigning also swaps the icon, so isChecked = true shows
	 * ic_option_selected.
	 */
	var isChecked: Boolean
		get() = checked
		set(scanCard) {
			this.checked = scanCard
			if (scanCard) {
				binding.icon.setImageResource(R.drawable.ic_option_selected)
			} else {
				binding.icon.setImageResource(R.drawable.ic_option_default)
			}
		}

}
