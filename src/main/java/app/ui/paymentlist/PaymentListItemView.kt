/*
 * Builds a payment list row: the constructor inflates a layout into this ConstraintLayout,
 * requires its child views and keeps them in a binding, then creates a NotchShape helper. The view
 * lifecycle then drives the helper: attaching sets background and elevation and posts its outline
 * setup, each layout rebuilds its path from dividerTop's y, each draw adds its dots, and detaching
 * clears the outline provider.
 */
package app.ui.paymentlist

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import app.databinding.PaymentListItemBinding as ContentLayoutBinding
import app.ui.shape.NotchShape
import jp.velmero.R

class PaymentListItemView : ConstraintLayout {

    var viewBinding: ContentLayoutBinding
    /**
     * Built from this view and two dimension resources converted to pixels.
     */
    private val shadowHelper: NotchShape

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // With this as root, the inflated children are attached to this layout and View.inflate
        // returns the root, so view is this view itself.
        val view = View.inflate(context, R.layout.view_bratenex_payment_list_item, this)
        // Looks up every required child view; id holds the one being looked up when a view is missing
        var id = R.id.applyButton
        // The first null result returns null from the labelled block and skips the later lookups,
        // while id still names that view. For example, a missing divider3 leaves id at
        // R.id.divider3, and the exception reports it by resource name. chargeNameTextView,
        // divider2 and totalAmountTitleTextView must exist but are not kept.
        val binding = run bind@{
            val applyButton = i1_2.l(view, id) as AppCompatButton? ?: return@bind null
            id = R.id.cancelButton
            val cancelButton = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.chargeNameTextView
            i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.chargesLayout
            val chargesLayout = i1_2.l(view, id) as LinearLayoutCompat? ?: return@bind null
            id = R.id.delinquencyChargeTextView
            val delinquencyChargeTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.delinquencyChargeTitleTextView
            val delinquencyChargeTitleTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.divider1
            val divider1 = i1_2.l(view, id) as View? ?: return@bind null
            id = R.id.divider2
            i1_2.l(view, id) as View? ?: return@bind null
            id = R.id.divider3
            val divider3 = i1_2.l(view, id) as View? ?: return@bind null
            id = R.id.divider4
            val divider4 = i1_2.l(view, id) as View? ?: return@bind null
            id = R.id.dueDateTextView
            val dueDateTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.dueDateTitleTextView
            val dueDateTitleTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.ivTypeCharge
            val ivTypeCharge = i1_2.l(view, id) as AppCompatImageView? ?: return@bind null
            id = R.id.paymentMethodTextView
            val paymentMethodTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.paymentMethodTitleTextView
            val paymentMethodTitleTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.showPaymentButton
            val showPaymentButton = i1_2.l(view, id) as AppCompatButton? ?: return@bind null
            id = R.id.totalAmountTextView
            val totalAmountTextView = i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            id = R.id.totalAmountTitleTextView
            i1_2.l(view, id) as AppCompatTextView? ?: return@bind null
            // Arguments are positional: the root, then the fifteen kept views, in the order the
            // binding's constructor declares them.
            ContentLayoutBinding(
                view,
                applyButton,
                cancelButton,
                chargesLayout,
                delinquencyChargeTextView,
                delinquencyChargeTitleTextView,
                divider1,
                divider3,
                divider4,
                dueDateTextView,
                dueDateTitleTextView,
                ivTypeCharge,
                paymentMethodTextView,
                paymentMethodTitleTextView,
                showPaymentButton,
                totalAmountTextView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        viewBinding = binding
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        shadowHelper = NotchShape(this, context.resources.getDimension(R.dimen.dp_6), context.resources.getDimension(R.dimen.dp_10))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setBackgroundResource(R.drawable.bg_base_dialog)
        elevation = resources.getDimension(R.dimen.dp_14)
        // Posting runs the outline setup later on the UI thread, after this attach returns.
        // Because detaching clears outlineProvider, each new attach sets it up again.
        shadowHelper.view.post { shadowHelper.setOutlineProvider() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        outlineProvider = null
    }

    override fun onDraw(canvas: Canvas) {
        // ViewGroup draws its children after onDraw, so the dots land above the background and
        // this layout's own content but under the child views.
        super.onDraw(canvas)
        shadowHelper.drawDots(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // This runs after the superclass has placed the children, so dividerTop's y is current.
        // The path is rebuilt on every pass, even when changed is false.
        super.onLayout(changed, left, top, right, bottom)
        shadowHelper.buildPath(viewBinding.dividerTop.y)
    }
}
