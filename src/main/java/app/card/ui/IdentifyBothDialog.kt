/*
 * Shows a cancelable dialog with a captured front image and an optional back image, built on the
 * createBinding, initDialog and bindListeners hooks of BaseDialog. createBinding inflates
 * dialog_identify_both, requires nine views to be present and wraps five of them in a
 * CardHomeBinding. initDialog and bindListeners cast viewBinding to CardHomeBinding, so they rely
 * on viewBinding holding what createBinding returned. A tap on caption goes to ViewClickListener
 * type 0, which dismisses this dialog.
 */
package app.card.ui

import android.view.View
import android.content.Context
import android.graphics.Bitmap
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.CardHomeBinding
import app.extensions.hideView
import app.extensions.loadBitmap
import app.sms2.BaseDialog
import app.ui.dialog.SwitchClickListener
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

/**
 * Holds both bitmaps and the listener as public properties; backBitmap may be null, which hides
 * the back card in initDialog.
 */
class IdentifyBothDialog(
    context: Context,
    val frontBitmap: Bitmap?,
    val backBitmap: Bitmap?,
    val listener: Callback
) : BaseDialog(context) {

    /**
     * Type of the listener passed to the constructor and kept in listener.
     */
    interface Callback {
        fun onConfirm()
    }

    override fun createBinding(): ViewBinding {
        val inflate = layoutInflater.inflate(
            R.layout.dialog_identify_both,
            null,
            false
        )
        // identity is updated before each lookup, so if a result is null the code leaves the
        // nested ifs with identity still naming the view that failed. For example, a null cardBack
        // leaves identity equal to R.id.cardBack for the error message.
        var identity = R.id.btnDone
        val btnDone = i1_2.l(
            inflate,
            identity
        ) as AppCompatButton?
        if (btnDone != null) {
            identity = R.id.cardBack
            val cardBack = i1_2.l(
                inflate,
                identity
            ) as CardView?
            if (cardBack != null) {
                identity = R.id.cardFront
                val cardFront = i1_2.l(
                    inflate,
                    identity
                ) as CardView?
                if (cardFront != null) {
                    identity = R.id.imgCaptureBack
                    val imgCaptureBack = i1_2.l(
                        inflate,
                        identity
                    ) as AppCompatImageView?
                    if (imgCaptureBack != null) {
                        identity = R.id.imgCaptureFront
                        val imgCaptureFront = i1_2.l(
                            inflate,
                            identity
                        ) as AppCompatImageView?
                        if (imgCaptureFront != null) {
                            identity = R.id.linearLayout
                            val linearLayout = i1_2.l(
                                inflate,
                                identity
                            ) as LinearLayout?
                            if (linearLayout != null) {
                                identity = R.id.tvCancel
                                val tvCancel = i1_2.l(
                                    inflate,
                                    identity
                                ) as AppCompatTextView?
                                if (tvCancel != null) {
                                    identity = R.id.tvDescription
                                    val tvDescription = i1_2.l(
                                        inflate,
                                        identity
                                    ) as AppCompatTextView?
                                    if (tvDescription != null) {
                                        identity = R.id.tvTitle
                                        val tvTitle = i1_2.l(
                                            inflate,
                                            identity
                                        ) as AppCompatTextView?
                                        if (tvTitle != null) {
                                            // Reached only when all nine results are non-null; the
                                            // root is cast to ConstraintLayout, so a layout with
                                            // any other root type throws ClassCastException here.
                                            return CardHomeBinding(
                                                inflate as ConstraintLayout,
                                                btnDone,
                                                cardBack,
                                                imgCaptureBack,
                                                imgCaptureFront,
                                                tvCancel
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its package:type/entry name so the message
        // names the view.
        val resourceName = inflate.resources.getResourceName(identity)
        // Any missing required view stops dialog creation with this exception instead of returning
        // a partial binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initDialog() {
        // Lets the back key cancel the dialog.
        this.setCancelable(true)
        (this.viewBinding as CardHomeBinding).rightImage.loadBitmap(
            this.frontBitmap
        )
        // With no back image the card is hidden rather than left empty; otherwise backBitmap goes
        // into leftImage.
        if (this.backBitmap == null) {
            (this.viewBinding as CardHomeBinding).card.hideView()
        } else {
            (this.viewBinding as CardHomeBinding).leftImage.loadBitmap(
                this.backBitmap
            )
        }
    }

    /**
     * Type 0 of ViewClickListener dismisses this dialog, so caption closes it; actionButton gets
     * type 1 of SwitchClickListener.
     */
    override fun bindListeners() {
        (this.viewBinding as CardHomeBinding).caption.setOnClickListener(
            ViewClickListener(
                this,
                0
            )
        )
        (this.viewBinding as CardHomeBinding).actionButton.setOnClickListener(
            SwitchClickListener(
                this,
                1
            )
        )
    }
}
