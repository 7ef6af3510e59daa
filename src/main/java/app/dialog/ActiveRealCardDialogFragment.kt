/*
 * Shows a dialog that cannot be cancelled, comparing an old card with its replacement. It shows
 * both card numbers and expiry texts, optional replacement texts for the title, content and
 * description, and an image for each card chosen from its type code and design code. All of this
 * data comes from one serializable Arguments object that the caller must put in the fragment
 * arguments before the dialog is shown. onCreateView inflates the binding, onStart sets up the
 * window, and onViewCreated reads the arguments and fills the views, so the binding must exist
 * before onViewCreated runs.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.DialogActiveRealCardBinding
import app.models.card.CardProduct
import app.models.card.ProductCode
import java.io.Serializable
import jp.velmero.R

class ActiveRealCardDialogFragment : DialogFragment() {
    lateinit var viewBinding: DialogActiveRealCardBinding
    var listener: ActionListener? = null
    lateinit var dialogArguments: Arguments
    interface ActionListener {
        fun onAction()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        viewBinding = DialogActiveRealCardBinding.inflate(inflater, container)
        return viewBinding.root
    }
    override fun onStart() {
        super.onStart()
        // A transparent window background means only the inflated layout's own background is drawn
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With cancelable off, back presses and touches outside the dialog do not dismiss it, so
        // it closes only through its own views.
        isCancelable = false
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must store an Arguments object under exactly this key. requireArguments
        // throws if no Bundle was set, and the cast fails if the key is missing or holds another
        // type.
        val args = requireArguments().getSerializable("DialogFragmentActiveRealCard.ACTIVE_REAL_CARD") as Arguments
        this.dialogArguments = args
        
        viewBinding.oldCardNumberText.setText(dialogArguments.cardOldNumber)
        viewBinding.expireOldText.setText(dialogArguments.cardOldExpire)
        viewBinding.newCardNumberText.setText(dialogArguments.cardNewNumber)
        viewBinding.expireNewText.setText(dialogArguments.cardNewExpire)
        
        // A null extra keeps the text the layout already defines, while any non-null value
        // replaces it, even an empty one.
        args.extraLabel?.let { viewBinding.titleText.text = it }
        args.extraNote?.let { viewBinding.contentText.text = it }
        args.extraHint?.let { viewBinding.descriptionText.text = it }
        
        // The old card's type code is matched against VIRTUAL, REAL, REAL_PLUS, LINK and
        // LINK_PLUS, and any other code leaves the image the layout sets. REAL_PLUS, LINK and
        // LINK_PLUS all share bg_real_plus_card.
        if(ProductCode.VIRTUAL.value == dialogArguments.cardTypeOld) {
            viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_virtual_card)
        } else if(ProductCode.REAL.value == dialogArguments.cardTypeOld) {
            // For a REAL card the design code picks the image, and a non-null dorvoTorImageResId
            // wins. If it is null, a design code equal to JINJER's value gives bg_jinjer_card and
            // any other code gives bg_real_card.
            val cardResId = CardProduct.fromValue(dialogArguments.designCodeOld).dorvoTorImageResId

            if (cardResId != null) {
                viewBinding.oldCardImage.setBackgroundResource(cardResId)
            } else {
                if (CardProduct.JINJER.value == dialogArguments.designCodeOld) {
                    viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_jinjer_card)
                } else {
                    viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_real_card)
                }
            }
        } else if(ProductCode.REAL_PLUS.value == dialogArguments.cardTypeOld) {
            viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if(ProductCode.LINK.value == dialogArguments.cardTypeOld) {
            viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if(ProductCode.LINK_PLUS.value == dialogArguments.cardTypeOld) {
            viewBinding.oldCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        }
        
        // The new card image follows the same rules using the new type and design code. For
        // example, type REAL_PLUS gives bg_real_plus_card whatever its design code is.
        if(ProductCode.VIRTUAL.value == dialogArguments.cardTypeNew) {
            viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_virtual_card)
        } else if(ProductCode.REAL.value == dialogArguments.cardTypeNew) {

            val cardResId = CardProduct.fromValue(dialogArguments.designCodeNew).dorvoTorImageResId

            if (cardResId != null) {
                viewBinding.newCardImage.setBackgroundResource(cardResId)
            } else {
                if (CardProduct.JINJER.value == dialogArguments.designCodeNew) {
                    viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_jinjer_card)
                } else {
                    viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_real_card)
                }
            }
        } else if(ProductCode.REAL_PLUS.value == dialogArguments.cardTypeNew) {
            viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if(ProductCode.LINK.value == dialogArguments.cardTypeNew) {
            viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        } else if(ProductCode.LINK_PLUS.value == dialogArguments.cardTypeNew) {
            viewBinding.newCardImage.setBackgroundResource(R.drawable.bg_real_plus_card)
        }
        
        viewBinding.submitButton.viewClick.setOnClickListener(app.card.ui.ClickDispatcher(this, 1))
    }
    /**
     * Serializable so it can travel in the arguments Bundle and be restored with the fragment. The
     * three extra fields are optional replacements for the title, content and description texts.
     */
    class Arguments(
        val cardOldNumber: String,
        val cardOldExpire: String,
        val cardNewNumber: String,
        val cardNewExpire: String,
        val cardTypeOld: String,
        val designCodeOld: String,
        val cardTypeNew: String,
        val designCodeNew: String,
        val extraLabel: String?,
        val extraNote: String?,
        val extraHint: String?
    ) : Serializable
}
