/*
 * Shows a confirmation dialog that compares an old card with its replacement. initDialog writes
 * both numbers and expiry strings into DialogActiveRealCardBinding and picks a background image
 * for each card from its product type and design code. bindListeners attaches a ViewClickListener
 * to the submit button. Both methods read the binding through getBinding cast to
 * DialogActiveRealCardBinding, which createBinding inflates with no parent. The old-card and
 * new-card images follow the same rules, applied separately.
 */
package app.card.ui

import android.content.Context
import app.binding.DialogActiveRealCardBinding
import app.card_activation.ActivationCallback
import androidx.viewbinding.ViewBinding
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.sms2.BaseDialog
import app.ui.ViewClickListener
import jp.velmero.R

class CardChangeDialog(
    context: Context,
    listener: ActivationCallback,
    val cardOldNumber: String,
    val cardOldExpire: String,
    val cardNewNumber: String,
    val cardNewExpire: String,
    val cardTypeOld: String,
    val designCodeOld: String,
    val cardTypeNew: String,
    val designCodeNew: String
) : BaseDialog(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val extraNote: String? = null
    val extraTitle: String? = null
    val extraDescription: String? = null
    val canCancel: Boolean = true
    val listener: OnConfirmListener = listener

    override fun createBinding(): ViewBinding {
        return DialogActiveRealCardBinding.inflate(layoutInflater, null)
    }

    override fun initDialog() {
        val binding = getBinding() as DialogActiveRealCardBinding
        binding.oldCardNumberText.text = cardOldNumber
        binding.expireOldText.text = cardOldExpire
        binding.newCardNumberText.text = cardNewNumber
        binding.expireNewText.text = cardNewExpire

        if (extraTitle != null) {
            binding.titleText.text = extraTitle
        }
        if (extraDescription != null) {
            binding.contentText.text = extraDescription
        }
        if (extraNote != null) {
            binding.descriptionText.text = extraNote
        }

        // Image rules by product type: VIRTUAL uses bg_virtual_card, and REAL_PLUS, LINK and
        // LINK_PLUS all share bg_real_plus_card. REAL depends on the design code, and any other
        // type leaves oldCardImage's background as it was before this method.
        if (cardTypeOld == ProductCode.VIRTUAL.value) {
            binding.oldCardImage.setBackgroundResource(R.drawable.bg_virtual_card)
        } else if (cardTypeOld == ProductCode.REAL.value) {
            // For REAL, a campaign product's dorvoTorImageResId wins when non-null; otherwise the
            // JINJER design code gives bg_jinjer_card and every other code gives bg_real_card. For
            // example, a non-campaign product whose design code equals CardProduct.JINJER.value
            // falls through to bg_jinjer_card. Unlike CardTypeAdapter, a non-campaign product's
            // dorvoTorImageResId is never used here.
            val cardProduct = CardProduct.Companion.fromValue(designCodeOld)
            val dorvoTorDrawable = if (cardProduct.isCampaign) cardProduct.dorvoTorImageResId else null
            if (dorvoTorDrawable != null) {
                binding.oldCardImage.setBackgroundResource(dorvoTorDrawable.toInt())
            } else if (designCodeOld == CardProduct.JINJER.value) {
                binding.oldCardImage.setBackgroundResource(R.drawable.bg_jinjer_card)
            } else {
                binding.oldCardImage.setBackgroundResource(R.drawable.bg_real_card)
            }
        } else if (cardTypeOld == ProductCode.REAL_PLUS.value) {
            binding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardTypeOld == ProductCode.LINK.value) {
            binding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardTypeOld == ProductCode.LINK_PLUS.value) {
            binding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        }

        // Same rules as above, driven by cardTypeNew and designCodeNew. Changing one branch
        // without the other makes the two cards render differently for equal codes.
        if (cardTypeNew == ProductCode.VIRTUAL.value) {
            binding.newCardImage.setBackgroundResource(R.drawable.bg_virtual_card)
        } else if (cardTypeNew == ProductCode.REAL.value) {
            val cardProduct = CardProduct.Companion.fromValue(designCodeNew)
            val dorvoTorDrawable = if (cardProduct.isCampaign) cardProduct.dorvoTorImageResId else null
            if (dorvoTorDrawable != null) {
                binding.newCardImage.setBackgroundResource(dorvoTorDrawable.toInt())
            } else if (designCodeNew == CardProduct.JINJER.value) {
                binding.newCardImage.setBackgroundResource(R.drawable.bg_jinjer_card)
            } else {
                binding.newCardImage.setBackgroundResource(R.drawable.bg_real_card)
            }
        } else if (cardTypeNew == ProductCode.REAL_PLUS.value) {
            binding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardTypeNew == ProductCode.LINK.value) {
            binding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if (cardTypeNew == ProductCode.LINK_PLUS.value) {
            binding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        }

        // canCancel is a constant true, so this dialog stays cancelable.
        setCancelable(canCancel)
    }

    override fun bindListeners() {
        val binding = getBinding() as DialogActiveRealCardBinding
        binding.submitButton.viewClick.setOnClickListener(ViewClickListener(this, 1))
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
