/*
 * Builds a compound view that inflates its own layout, checks that the one required text child is
 * present and fills that text from an XML string resource. The inflated root is added as the only
 * child and kept, together with the text view, in a binding for the view's whole life.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SingleConstraintBinding
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class PassCodeView(context: Context, attrs: AttributeSet?) :
	RelativeLayout(context, attrs, 0, 0) {

	private val binding: SingleConstraintBinding
	init {
		val root = LayoutInflater.from(context).inflate(R.layout.view_pass_code_view, this, false)
		addView(root)
		// Looks up the required child view; a missing one is reported by its resource name
		val numberText = i1_2.l(root, R.id.mTvNumber) as AppCompatTextView?
			?: throw NullPointerException(
				"Missing required view with ID: " + root.resources.getResourceName(R.id.mTvNumber)
			)
		// The cast throws ClassCastException unless the layout's top element is a
		// ConstraintLayout.
		binding = SingleConstraintBinding(root as ConstraintLayout, numberText)

		if (attrs != null) {
			val attributes = context.obtainStyledAttributes(attrs, R.styleable.PassCodeView, 0, 0)
			// If the attribute at index 0 is unset, the default string resource is shown instead.
			binding.text.text = resources.getText(attributes.getResourceId(0, R.string.empty))
			attributes.recycle()
		}
	}

}
