/*
 * Inflates the transaction item layout into this constraint layout, checks that each expected
 * child exists and exposes a subset of them through a public binding. A NotchShape helper built in
 * the constructor follows the view's lifecycle. Each attach posts a RunnableTask wrapping it, and
 * each layout rebuilds its path from the binding's separator position. Each draw adds its dots,
 * and detaching clears the outline provider.
 */
package jp.velmero.core.widget.transaction

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DetailFormBinding
import jp.velmero.R
import app.ui.shape.NotchShape
import app.tasks2.RunnableTask
import androidx.datastore.preferences.protobuf.i1_2

class TransactionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var viewBinding: DetailFormBinding
    private val outlineHelper: NotchShape


    init {
        // With this as root, the inflated children are attached here and View.inflate returns this
        // view itself.
        val view: View = View.inflate(context, R.layout.view_transaction_item, this)

        // Finds a child of the inflated layout or fails naming the missing id
        fun requireChild(id: Int): View =
            i1_2.l(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Lookups whose result is dropped only check presence, so a layout lacking any of these
        // ids fails in the constructor; each cast below throws ClassCastException on a child of
        // another type.
        requireChild(R.id.dividerAmount)
        requireChild(R.id.dividerAmountFee)
        val dividerBkCode = requireChild(R.id.dividerBkCode)
        requireChild(R.id.dividerFee)
        requireChild(R.id.dividerReceiptNo)
        val ivTypeCharge = requireChild(R.id.ivTypeCharge) as AppCompatImageView
        requireChild(R.id.mTvAuthorizationHeader)
        requireChild(R.id.mTvCustomerNumberHeader)
        val mTvStorageHeader = requireChild(R.id.mTvStorageHeader) as AppCompatTextView
        val mViewLine1 = requireChild(R.id.mViewLine1)
        requireChild(R.id.mViewLine2)
        val tvAmount = requireChild(R.id.tvAmount) as AppCompatTextView
        val tvBkCode = requireChild(R.id.tvBkCode) as AppCompatTextView
        val tvChargeApplicationAmount = requireChild(R.id.tvChargeApplicationAmount) as AppCompatTextView
        requireChild(R.id.tvChargeApplicationAmountTitle)
        val tvConfNo = requireChild(R.id.tvConfNo) as AppCompatTextView
        val tvDateTime = requireChild(R.id.tvDateTime) as AppCompatTextView
        val tvFee = requireChild(R.id.tvFee) as AppCompatTextView
        requireChild(R.id.tvFeeChargeTitle)
        val tvHowToCharge = requireChild(R.id.tvHowToCharge) as AppCompatButton
        val tvReceiptNo = requireChild(R.id.tvReceiptNo) as AppCompatTextView
        val tvRequestCancel = requireChild(R.id.tvRequestCancel) as AppCompatTextView
        requireChild(R.id.tvTotalAmountTitle)
        val tvTypeChargeName = requireChild(R.id.tvTypeChargeName) as AppCompatTextView

        viewBinding = DetailFormBinding(
            view,
            dividerBkCode,
            ivTypeCharge,
            mTvStorageHeader,
            mViewLine1,
            tvAmount,
            tvBkCode,
            tvChargeApplicationAmount,
            tvConfNo,
            tvDateTime,
            tvFee,
            tvHowToCharge,
            tvReceiptNo,
            tvRequestCancel,
            tvTypeChargeName
        )

        // Renders this view's own drawing, including the helper's dots, in software instead of
        // with hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        outlineHelper = NotchShape(
            this,
            context.resources.getDimension(R.dimen.dp_6),
            context.resources.getDimension(R.dimen.dp_10)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted rather than run inline, and posted again on every attach.
        outlineHelper.owner.post(RunnableTask(outlineHelper, 10))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the outline provider is cleared; the helper is kept for a later attach.
        outlineProvider = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // View.draw calls this after the background and before the children, so the dots lie
        // between them.
        outlineHelper.drawDots(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)
        // Called after super.onLayout so the children hold their new bounds; y is the separator's
        // top plus translationY, so a top of 120px with no translation passes 120.
        outlineHelper.buildPath(viewBinding.separator.y)
    }

}
