/*
 * Builds a settings row: the constructor inflates and adds a layout, requires seven child views to
 * exist, keeps six in a binding, then applies text, icon and divider style from XML attributes.
 * Attributes are applied only when the view is created with an attribute set; without one, every
 * child keeps what the layout declares. setLineType is called only from the constructor, so the
 * divider style is chosen once, at creation.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.FourDividerBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class SettingContent(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs, 0, 0) {

	private val binding: FourDividerBinding

	init {
		val root = LayoutInflater.from(context).inflate(R.layout.view_setting_content, this, false)
		// Inflating with attachToRoot false and adding by hand makes root the layout's own top
		// view, which the binding needs as a RelativeLayout.
		addView(root)

		// A missing required child view is reported by its resource name
		fun missingView(id: Int): Nothing = throw NullPointerException(
			"Missing required view with ID: " + root.resources.getResourceName(id)
		)

		val icon = i1_2.l(root, R.id.mImgIcon) as AppCompatImageView? ?: missingView(R.id.mImgIcon)
		// These two lookups keep no reference; they only make construction fail early when the
		// layout lacks those views.
		i1_2.l(root, R.id.mImgRow) as AppCompatImageView? ?: missingView(R.id.mImgRow)
		i1_2.l(root, R.id.mRlIcon) as RelativeLayout? ?: missingView(R.id.mRlIcon)
		val lineBottom: View = i1_2.l(root, R.id.mViewLineBottom) ?: missingView(R.id.mViewLineBottom)
		val lineBottomPadding: View =
			i1_2.l(root, R.id.mViewLineBottomPadding) ?: missingView(R.id.mViewLineBottomPadding)
		val lineTop: View = i1_2.l(root, R.id.mViewLineTop) ?: missingView(R.id.mViewLineTop)
		val content = i1_2.l(root, R.id.tvContent) as AppCompatTextView? ?: missingView(R.id.tvContent)

		// The cast throws ClassCastException unless the layout's top element is a RelativeLayout.
		binding = FourDividerBinding(root as RelativeLayout, icon, lineBottom, lineBottomPadding, lineTop, content)

		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(
				attrs,
				R.styleable.SettingContent,
				0,
				0
			)
			binding.content.text = resources.getText(attributes.getResourceId(0, R.string.empty))
			// -1 is returned when no icon attribute is given; the icon is then left unset.
			val iconId = attributes.getResourceId(1, -1)
			if (iconId != -1) binding.icon.setImageResource(iconId)
			// The divider style comes from index 2; with no value, 0 is used, which shows
			// secondDivider and thirdDivider and hides firstDivider.
			setLineType(attributes.getInt(2, 0))

			// Recycling comes after every read, because a TypedArray must not be read once it is
			// recycled.
			attributes.recycle()
		}
	}

	// Shows the divider lines for the given line type; other values leave them unchanged
	private fun setLineType(lineType: Int) {
		when (lineType) {
			0 -> {
				binding.thirdDivider.visibility = VISIBLE
				binding.secondDivider.visibility = VISIBLE
				binding.firstDivider.visibility = INVISIBLE
			}
			1 -> {
				binding.firstDivider.visibility = VISIBLE
				binding.secondDivider.visibility = INVISIBLE
				binding.thirdDivider.visibility = INVISIBLE
			}
			2 -> {
				binding.thirdDivider.visibility = VISIBLE
				binding.firstDivider.visibility = VISIBLE
				binding.secondDivider.visibility = INVISIBLE
			}
			3 -> {
				binding.secondDivider.visibility = VISIBLE
				binding.thirdDivider.visibility = INVISIBLE
				binding.firstDivider.visibility = INVISIBLE

			}
		}
	}

}
