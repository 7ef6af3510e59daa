/*
 * Forwards observed updates to a target chosen by kind. Kind 0 passes the value to j on a
 * RedirectingData. Every other kind fills the confirm screen of ConfirmDorvoTorTypeFragment from a
 * CardDesignInformationModel.
 */
package app.dispatch

import androidx.lifecycle.Observer
import app.dorvotor.DorvoTorConfirmBinding
import app.dorvotor.ConfirmDorvoTorTypeFragment
import app.models.card.CardProduct
import jp.velmero.core.data.models.CardDesignInformationModel

/** Observer whose reaction is selected by [kind]. */
class ObserverAdapter(val target: Any?, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (target as CameraInfoImpl.RedirectingData).j(value)
            else -> {
                val t = target as ConfirmDorvoTorTypeFragment
                val resolvedValue = value as CardDesignInformationModel
                // binding!! throws NullPointerException if the fragment's binding is null when the
                // update arrives.
                val binding = t.binding!! as DorvoTorConfirmBinding
                binding.tvHeaderTitle.text = resolvedValue.name
                binding.tvTitle.text = resolvedValue.descriptionTitle
                binding.tvDescription.text = resolvedValue.descriptionDetail
                // The image changes only when designCode is non-null and its CardProduct has a
                // campaignConfirmResId; otherwise the image view keeps what it showed before.
                resolvedValue.designCode?.let { code ->
                    val cardProduct = CardProduct.fromValue(code)
                    cardProduct.campaignConfirmResId?.let { resId ->
                        binding.imageView.setImageResource(resId)
                    }
                }
            }
        }
    }
}
