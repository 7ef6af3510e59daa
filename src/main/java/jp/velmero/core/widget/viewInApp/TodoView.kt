/*
 * Builds a to-do row with a title, a description and an arrow image. The constructor inflates the
 * layout straight into this ConstraintLayout, requires three children and binds them. When XML
 * attributes are given, it sets both texts and the arrow drawable. setTitle and setDescription
 * later overwrite the same two text views.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.ImageTextPairBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class TodoView(context: Context, attrs: AttributeSet?) :
	ConstraintLayout(context, attrs, 0, 0) {

	private val binding: ImageTextPairBinding

	init {
		// With attachToRoot true the inflater returns this view itself, so the layout's children
		// are added directly and view is the binding's root.
		val view = LayoutInflater.from(context).inflate(R.layout.view_todo, this, true)

		// A missing required child view is reported by its resource name
		fun missingView(id: Int): Nothing = throw NullPointerException(
			"Missing required view with ID: " + view.resources.getResourceName(id)
		)

		val arrow = i1_2.l(view, R.id.ivArrow) as ImageView? ?: missingView(R.id.ivArrow)
		val descriptionText =
			i1_2.l(view, R.id.tvDescription) as AppCompatTextView? ?: missingView(R.id.tvDescription)
		val titleText = i1_2.l(view, R.id.tvTitle) as AppCompatTextView? ?: missingView(R.id.tvTitle)

		binding = ImageTextPairBinding(view, arrow, descriptionText, titleText)

		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(attrs, R.styleable.ToDoView, 0, 0)
			val title = resources.getString(
				attributes.getResourceId(
					1,
					/* defValue = */ R.string.empty
				)
			)
			// Index 1 becomes the title, shown in secondaryText, and index 0 the description,
			// shown in primaryText; setTitle and setDescription use the same pairing.
			val description = resources.getString(attributes.getResourceId(0, R.string.empty))
			binding.secondaryText.text = title
			binding.primaryText.text = description
			// The arrow drawable is set only on this attribute path; without attributes it keeps
			// the layout's own image.
			binding.imageView.setImageDrawable(
				ContextCompat.getDrawable(context, R.drawable.ic_right_row_gray)
			)

			attributes.recycle()
		}
	}

	fun setDescription(description: String) {
		binding.primaryText.text = description
	}

	fun setTitle(title: String) {
		binding.secondaryText.text = title
	}

}
