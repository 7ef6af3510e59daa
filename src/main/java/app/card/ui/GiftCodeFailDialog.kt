/*
 * Builds a BaseDialog from the dialog_charge_gift_code_fail layout. createBinding checks four
 * views by ID and keeps only the root and the confirm button in a ButtonLinearBinding.
 * makeCancelable allows cancelling, and setupListeners hands the button's clicks to an
 * ActionClickListener with this dialog as receiver.
 */
package app.card.ui

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.sms2.BaseDialog
import app.binding.ButtonLinearBinding
import jp.velmero.R
import popup.GiftCodeDialogListener
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity
import jp.velmero.feature.charge.gift_code.EmptyCallback
import app.listeners.ActionClickListener
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding

class GiftCodeFailDialog(
    activity: ChargeGiftCodeActivity,
    listener: EmptyCallback
) : BaseDialog(activity) {

    val listener: GiftCodeDialogListener = listener

    override fun createBinding(): ViewBinding {
        val inflater = layoutInflater
        // Inflated with no parent, so the root's layout params aren't resolved against a
        // container. The root must be a LinearLayout for the cast below to succeed.
        val rootView = inflater.inflate(R.layout.dialog_charge_gift_code_fail, null, false)
        // missingId tracks the ID being checked. For example, if tvTitle is absent, the exception
        // names tvTitle's resource.
        var missingId = R.id.btnConfirm
        val button = i1_2.l(rootView, R.id.btnConfirm) as AppCompatButton?
        if (button != null) {
            missingId = R.id.imageView
            if ((i1_2.l(rootView, R.id.imageView) as AppCompatImageView?) != null) {
                missingId = R.id.mFakeView
                if ((i1_2.l(rootView, R.id.mFakeView) as View?) != null) {
                    missingId = R.id.tvTitle
                    if ((i1_2.l(rootView, R.id.tvTitle) as AppCompatTextView?) != null) {
                        return ButtonLinearBinding(rootView as LinearLayout, button)
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun makeCancelable() {
        setCancelable(true)
    }

    override fun setupListeners() {
        (binding as ButtonLinearBinding).button.setOnClickListener(
            ActionClickListener(this, 2)
        )
    }
}
