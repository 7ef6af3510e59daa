/*
 * Builds a settings row with a main text, an option text, a row image and three divider lines. The
 * constructor inflates and adds a layout, requires six named children and wraps them in a binding.
 * Only when XML attributes are given does it set both texts, the row image state and the divider
 * style. After construction, setData is the only way to change content, and it touches only the
 * title text.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.TitleRowBinding
import app.extensions.setViewInvisible
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class SettingContentChild1(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs, 0, 0) {

	private val viewBinding: TitleRowBinding

	init {
		val root = LayoutInflater.from(context)
			.inflate(R.layout.view_setting_content_child_1, this, false)
		addView(root)

		// A missing required child view is reported by its resource name
		fun missingView(id: Int): Nothing = throw NullPointerException(
			"Missing required view with ID: " + root.resources.getResourceName(id)
		)

		// All six lookups are kept in the binding; a missing one stops construction with the
		// view's resource name.
		val imgRow = i1_2.l(root, R.id.imgRow) as AppCompatImageView? ?: missingView(R.id.imgRow)
		val tvContent = i1_2.l(root, R.id.tvContent) as AppCompatTextView? ?: missingView(R.id.tvContent)
		val tvOption = i1_2.l(root, R.id.tvOption) as AppCompatTextView? ?: missingView(R.id.tvOption)
		val viewLineBottom: View = i1_2.l(root, R.id.viewLineBottom) ?: missingView(R.id.viewLineBottom)
		val viewLineBottomPadding: View =
			i1_2.l(root, R.id.viewLineBottomPadding) ?: missingView(R.id.viewLineBottomPadding)
		val viewLineTop: View = i1_2.l(root, R.id.viewLineTop) ?: missingView(R.id.viewLineTop)

		viewBinding = TitleRowBinding(
			root as RelativeLayout,
			imgRow,
			tvContent,
			tvOption,
			viewLineBottom,
			viewLineBottomPadding,
			viewLineTop
		)

		if (attrs != null) {
			val attributes =
				context.obtainStyledAttributes(attrs, R.styleable.SettingContentChild1, 0, 0)

			// Index 0 feeds tvContent and index 2 feeds tvOption; either falls back to the default
			// string resource when unset.
			val content = resources.getText(attributes.getResourceId(0, R.string.empty))
			val text = resources.getText(
				attributes.getResourceId(
					2,
					/* defValue = */
					R.string.empty
				)
			)

			// The flag is negated before use: with the attribute absent, false becomes true, so
			// imgRow gets setViewInvisible(true).
			val checkAlphaHidden = attributes.getBoolean(1, false)
			viewBinding.imgRow.setViewInvisible(!checkAlphaHidden)
			viewBinding.tvOption.text = text
			viewBinding.tvContent.text = content
			// Example: type 3 shows only viewLineBottomPadding and hides viewLineBottom and
			// viewLineTop.
			setLineType(attributes.getInt(3, 0))

			attributes.recycle()
		}
	}

	// Shows the divider lines for the given line type; other values leave them unchanged
	private fun setLineType(lineType: Int) {
		when (lineType) {
			0 -> {
				viewBinding.viewLineBottom.visibility = VISIBLE
				viewBinding.viewLineBottomPadding.visibility = VISIBLE
				viewBinding.viewLineTop.visibility = INVISIBLE
			}
			1 -> {
				viewBinding.viewLineTop.visibility = VISIBLE
				viewBinding.viewLineBottomPadding.visibility = INVISIBLE
				viewBinding.viewLineBottom.visibility = INVISIBLE
			}
			2 -> {
				viewBinding.viewLineBottom.visibility = VISIBLE
				viewBinding.viewLineTop.visibility = VISIBLE
				viewBinding.viewLineBottomPadding.visibility = INVISIBLE
			}
			3 -> {
				viewBinding.viewLineBottomPadding.visibility = VISIBLE
				viewBinding.viewLineBottom.visibility = INVISIBLE
				viewBinding.viewLineTop.visibility = INVISIBLE
			}
		}
	}

	/**
	 * Overwrites the binding's title text, whether or not it was set from XML.
	 */
	fun setData(value: String) {
		viewBinding.title.text = value
	}
}
