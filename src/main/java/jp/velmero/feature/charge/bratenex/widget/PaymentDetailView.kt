/*
 * Shows a payment summary by inflating its layout, confirming that each expected child is present
 * with the expected type, and wrapping the amount, fee info icon, fee and total views in a
 * binding. Only the fee info icon and the fee text view are exposed.
 */
package jp.velmero.feature.charge.bratenex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.i1_2
import app.databinding.ChargeAmountSummaryBinding
import jp.velmero.R

class PaymentDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ChargeAmountSummaryBinding

    init {
        // The layout is inflated unattached and then added, so `layout` is its root and becomes a
        // child of this view.
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.view_payment_detail, this, false)
        addView(layout)

        // Every child the layout must contain; a missing one is reported by its resource name
        fun requireChild(id: Int): View = i1_2.l(layout, id)
            ?: throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val amountView = requireChild(R.id.chargeAmountTextView) as AppCompatTextView
        requireChild(R.id.chargeAmountTitleTextView) as AppCompatTextView
        requireChild(R.id.divider1)
        requireChild(R.id.divider2) as AppCompatImageView
        val infoView = requireChild(R.id.feeInfoImageView) as AppCompatImageView
        val feeView = requireChild(R.id.feeTextView) as AppCompatTextView
        requireChild(R.id.feeTitleTextView) as AppCompatTextView
        val totalView = requireChild(R.id.totalPaymentTextView) as AppCompatTextView
        requireChild(R.id.totalPaymentTitleTextView) as AppCompatTextView

        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // during construction.
        binding= ChargeAmountSummaryBinding(layout as ConstraintLayout, amountView, infoView, feeView, totalView)
    }
    /**
     * Exposes the icon so callers can attach their own click handling.
     */
    val feeInfoButton:AppCompatImageView get() = binding.feeInfoImageView
    val feeTextView:AppCompatTextView get() = binding.feeTextView
}
