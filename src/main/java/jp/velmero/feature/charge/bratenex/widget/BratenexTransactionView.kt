/*
 * Builds a transaction card that inflates its item layout, checks that each expected child is
 * present with the expected type, and wraps the kept children in a binding. It then exposes four
 * text views for callers to fill. Custom drawing goes through a NotchShape created with this view
 * and two dimension values. onLayout passes it the y position of the line view once children are
 * placed, and onDraw asks it to draw dots. Attaching posts a task built from it, and detaching
 * clears the outline provider.
 */
package jp.velmero.feature.charge.bratenex.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import app.databinding.BratenexTransactionBinding
import jp.velmero.R
import app.ui.shape.NotchShape
import app.tasks2.RunnableTask

class BratenexTransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Built once in init from the looked-up children; onLayout reads mViewLine1 from it on every
     * layout pass.
     */
    var viewBinding: BratenexTransactionBinding
    private val shadowHelper: NotchShape

    init {
        // With this view as the root, the layout's children are attached directly to it and the
        // returned view is this view itself, so the lookups below search its own tree.
        val view = inflate(context, R.layout.view_bratenex_transaction_item, this)

        // Every child the layout must contain; a missing one is reported by its resource name
        fun requireChild(id: Int): View = i1_2.l(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val amountTextView = requireChild(R.id.chargeApplicationAmountTextView) as AppCompatTextView
        // Views checked here but not kept still fail with a ClassCastException if the layout gives
        // them a different type.
        requireChild(R.id.chargeApplicationAmountTitleTextView) as AppCompatTextView
        requireChild(R.id.chargeNameTextView) as AppCompatTextView
        requireChild(R.id.dividerAmount)
        requireChild(R.id.dividerAmountFee) as AppCompatImageView
        requireChild(R.id.dividerFee)
        val dueDateView = requireChild(R.id.dueDateTextView) as AppCompatTextView
        requireChild(R.id.dueDateTitleTextView) as AppCompatTextView
        requireChild(R.id.feeChargeTitleTextView) as AppCompatTextView
        val feeView = requireChild(R.id.feeTextView) as AppCompatTextView
        requireChild(R.id.ivTypeCharge) as AppCompatImageView
        val lineView = requireChild(R.id.mViewLine1)
        val totalView = requireChild(R.id.totalAmountTextView) as AppCompatTextView
        viewBinding = BratenexTransactionBinding(view, amountTextView, dueDateView, feeView, lineView, totalView)

        // Renders this view through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        shadowHelper = NotchShape(
            this,
            context.resources.getDimension(R.dimen.dp_6),
            context.resources.getDimension(R.dimen.dp_10)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The task is queued on the owner's message queue, so it runs later on the UI thread, not
        // inside this attach callback.
        shadowHelper.owner.post(RunnableTask(shadowHelper,10))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        outlineProvider = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // ViewGroup calls onDraw before dispatchDraw, so the dots are painted before the child
        // views are drawn over them.
        shadowHelper.drawDots(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val view= viewBinding.mViewLine1
        // The line's y, which includes any translation, is only valid after super.onLayout has
        // placed the children, so the path is rebuilt from it on every layout pass.
        shadowHelper.buildPath(view.y)
    }


    /**
     * Direct accessors to the bound text views, so callers can set values without touching the
     * binding.
     */
    val chargeApplicationAmountTextView: AppCompatTextView get() = viewBinding.chargeApplicationAmountTextView
    val feeTextView: AppCompatTextView get() = viewBinding.feeTextView
    val totalAmountTextView: AppCompatTextView get() = viewBinding.totalAmountTextView
    val dueDateTextView: AppCompatTextView get() = viewBinding.dueDateTextView
}
