/*
 * Builds a settings option row with a label, a check image and three divider lines, set up from
 * XML attributes at creation. The row holds no checked field of its own: the state lives in the
 * visibility of the check image. setChecked and the constructor write that visibility through
 * setViewInvisible, and isChecked reads it back.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.IconDividerBinding
import app.extensions.setViewInvisible
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class SettingViewOption(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs, 0, 0) {

	private val viewBinding: IconDividerBinding

	init {
		val root = LayoutInflater.from(context).inflate(R.layout.view_setting_view_option, this, false)
		addView(root)

		// A missing required child view is reported by its resource name
		fun missingView(id: Int): Nothing = throw NullPointerException(
			"Missing required view with ID: " + root.resources.getResourceName(id)
		)

		val imgChecked = i1_2.l(root, R.id.imgChecked) as AppCompatImageView? ?: missingView(R.id.imgChecked)
		val tvContent = i1_2.l(root, R.id.tvContent) as AppCompatTextView? ?: missingView(R.id.tvContent)
		val viewLineBottom: View = i1_2.l(root, R.id.viewLineBottom) ?: missingView(R.id.viewLineBottom)
		val viewLineBottomPadding: View =
			i1_2.l(root, R.id.viewLineBottomPadding) ?: missingView(R.id.viewLineBottomPadding)
		val viewLineTop: View = i1_2.l(root, R.id.viewLineTop) ?: missingView(R.id.viewLineTop)

		viewBinding = IconDividerBinding(
			root as RelativeLayout,
			imgChecked,
			tvContent,
			viewLineBottom,
			viewLineBottomPadding,
			viewLineTop
		)

		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(attrs, R.styleable.SettingViewOption, 0, 0)
			val content = resources.getText(attributes.getResourceId(0, R.string.empty))
			val lineType = attributes.getInt(2, 0)
			// Index 1, defaulting to false, goes straight to setViewInvisible, the same call
			// setChecked makes later.
			val scanCard = attributes.getBoolean(1, false)

			viewBinding.label.text = content
			viewBinding.imgChecked.setViewInvisible(scanCard)
			setLineType(lineType)
			attributes.recycle()
		}
	}

	// Shows the divider lines for the given line type; other values leave them unchanged
	private fun setLineType(lineType: Int) {
		// Here each line goes through setViewInvisible instead of direct visibility; type 0, for
		// example, passes true for viewLineTop and viewLineBottomPadding and false for
		// viewLineBottom.
		when (lineType) {
			0 -> {
				viewBinding.viewLineTop.setViewInvisible(true)
				viewBinding.viewLineBottomPadding.setViewInvisible(true)
				viewBinding.viewLineBottom.setViewInvisible(false)
			}
			1 -> {
				viewBinding.viewLineBottom.setViewInvisible(true)
				viewBinding.viewLineBottomPadding.setViewInvisible(false)
				viewBinding.viewLineTop.setViewInvisible(false)
			}
			2 -> {
				viewBinding.viewLineTop.setViewInvisible(true)
				viewBinding.viewLineBottom.setViewInvisible(true)
				viewBinding.viewLineBottomPadding.setViewInvisible(false)
			}
			3 -> {
				viewBinding.viewLineBottomPadding.setViewInvisible(true)
				viewBinding.viewLineTop.setViewInvisible(false)
				viewBinding.viewLineBottom.setViewInvisible(false)
			}
		}
	}

	/**
	 * Only VISIBLE counts as checked; INVISIBLE or GONE both give false.
	 */
	fun isChecked(): Boolean {
		return (if (viewBinding.imgChecked.visibility == VISIBLE) true else false)
	}

	/**
	 * Writes the same visibility that isChecked reads, so the result depends only on what
	 * setViewInvisible does with the flag.
	 */
	fun setChecked(scanCard: Boolean) {
		viewBinding.imgChecked.setViewInvisible(scanCard)
	}
}
