/*
 * Success dialog for a gift code charge that shows the charged amount in yen. createBinding
 * inflates the layout and checks each required view in turn before building the binding. setupView
 * formats the amount, and setupListeners attaches the confirm button handler.
 */
package app.card.ui

import android.view.View
import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonBarBinding
import app.listeners.MixedClickListener
import app.sms2.BaseDialog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import jp.velmero.R
import popup.GiftCodeDialogListener
import jp.velmero.feature.charge.gift_code.ChargeGiftCodeActivity
import jp.velmero.feature.charge.gift_code.FinishActivityCallback
import androidx.datastore.preferences.protobuf.i1_2
import androidx.viewbinding.ViewBinding

/**
 * amount is the value that setupView formats and displays.
 */
class GiftCodeSuccessDialog(activity: ChargeGiftCodeActivity, listener: FinishActivityCallback, val amount : Long) :
    BaseDialog(activity) {

    /**
     * The FinishActivityCallback is stored under the GiftCodeDialogListener type, so any callback
     * passed in must also implement that interface.
     */
    val listener: GiftCodeDialogListener = listener

    companion object{
        const val DEFAULT_INT = 0
    }

    // Inflates the layout and fails with the name of the first missing view
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_charge_gift_code_successful, null, false)
        // id is advanced before each lookup, so when a lookup returns null the exception below
        // names exactly that view.
        var id = R.id.btnConfirm
        val button = i1_2.l(view, R.id.btnConfirm) as AppCompatButton?
        if (button != null) {
            id = R.id.imageView
            if (i1_2.l(view, R.id.imageView) as AppCompatImageView? != null) {
                id = R.id.mFakeView
                // mFakeView, imageView and tvTitle are only checked for presence; none of them is
                // passed to the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.mFakeView) != null) {
                    id = R.id.tvChargeAmount
                    val chargeAmount = i1_2.l(view, R.id.tvChargeAmount) as AppCompatTextView?
                    if (chargeAmount != null) {
                        id = R.id.tvTitle
                        if (i1_2.l(view, R.id.tvTitle) as AppCompatTextView? != null) {
                            // Only the root layout, the button and the amount text view go into
                            // the binding.
                            return ButtonBarBinding(view as LinearLayout, button, chargeAmount)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The lint warning is suppressed because the label text is built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun setupView() {
        setCancelable(true)
        // Groups digits in threes with Japanese symbols, so an amount of 1234567 shows as
        // 1,234,567 after the yen text.
        val formatter = DecimalFormat("###,###,###")
        formatter.decimalFormatSymbols = DecimalFormatSymbols(Locale.JAPAN)
        val amountStr = context.getString(R.string.text_yen)+formatter.format(amount)
        (binding as ButtonBarBinding).label.text = amountStr
    }

    /**
     * The click listener receives this dialog and selector 2; MixedClickListener decides what the
     * click does.
     */
    override fun setupListeners() {
        (binding as ButtonBarBinding).button.setOnClickListener(MixedClickListener(this, 2))
    }

}
