/*
 * Shows a dialog with a fixed charge-amount icon, a subtitle whose text_here part calls the
 * listener's onCancel, and a title that dismisses the dialog when tapped. createBinding supplies
 * the binding that BaseDialog holds, and setupViews and setupImage cast it back to
 * IconTextRowBinding.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.binding.IconTextRowBinding
import app.extensions.setClickablePart
import app.sms2.BaseDialog
import jp.velmero.R

class InformationIconChargeDialog(
     context: Context
    ,val listener: DialogEventListener
) : BaseDialog(context) {

    override fun createBinding(): ViewBinding {
        // Inflated with a null parent, so the layout is not attached to any container here.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_information_icon_charge, null, false)
        return IconTextRowBinding.bind(view)
    }

    override fun setupViews() {
        with(binding as IconTextRowBinding) {
            // Tapping the highlighted part only notifies the listener and does not dismiss the
            // dialog itself.
            subtitleText.setClickablePart(ContextCompat.getColor(context, R.color.colorPrimary), context.getString(R.string.text_here)) {
                listener.onCancel()
            }
            titleText.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun setupImage() {
        (binding as IconTextRowBinding).icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_description_information_charge_amount_seven_bank))
    }
}
