/*
 * Shows a payment card inside a RelativeLayout: the constructor inflates view_main_card_view,
 * looks up every required child view and wraps them in a CardDetailBinding, then applies the card
 * number, content style, internet-only flag and card image from XML attributes. All public setters
 * work through that binding. setCardContentType decides which text rows show and copies the card
 * fields into them, while setImageCard, setImageWithBitmap, setImageWithUri and setImageWithResId
 * put the same picture on both imgCard and imgCardBackground. The four card fields are read only
 * when setCardContentType runs, so they must be assigned before it is called.
 */
package jp.velmero.core.widget.viewInApp

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardDetailBinding
import app.extensions.clearGlide
import app.extensions.hideView
import app.extensions.loadBitmap
import app.extensions.loadImageFile
import app.extensions.setViewInvisible
import com.google.android.material.card.MaterialCardView
import jp.velmero.R
import androidx.datastore.preferences.protobuf.i1_2

class MainCardView: RelativeLayout {
    /**
     * Plain fields with no setter logic: changing one does not refresh the view, because the text
     * is copied only by the next setCardContentType call.
     */
    var cardHolder: String = ""
    var cardNumber: String = ""
    var cardExpire: String = ""
    var cardSecurityCode: String = ""

    /**
     * Assigned once in the constructor after every lookup has succeeded; every setter reads its
     * views through it.
     */
    private val viewBinding: CardDetailBinding


    constructor(context: Context, attrs: AttributeSet?): super(context, attrs, 0, 0) {
        // Inflated with attachToRoot false and then added explicitly, so root is the layout's own
        // top view, which is cast to RelativeLayout below, rather than this view.
        val root = LayoutInflater.from(context).inflate(R.layout.view_main_card_view, this, false)
        addView(root)
        // Every view of the layout is required; the first missing one aborts the inflation
        val clConfirmCard = i1_2.l(root, R.id.clConfirmCard) as ConstraintLayout?
            ?: throw missingViewError(root, R.id.clConfirmCard)
        val imgCard = i1_2.l(root, R.id.imgCard) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgCard)
        val imgCardBackground = i1_2.l(root, R.id.imgCardBackground) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgCardBackground)
        // imgLock and lnCardNumber are only checked for presence; they are not passed to the
        // binding.
        if ((i1_2.l(root, R.id.imgLock) as AppCompatImageView?) == null) {
            throw missingViewError(root, R.id.imgLock)
        }
        val imgTextVisa = i1_2.l(root, R.id.imgTextVisa) as AppCompatImageView?
            ?: throw missingViewError(root, R.id.imgTextVisa)
        if ((i1_2.l(root, R.id.lnCardNumber) as LinearLayout?) == null) {
            throw missingViewError(root, R.id.lnCardNumber)
        }
        val materialCardView = i1_2.l(root, R.id.materialCardView) as MaterialCardView?
            ?: throw missingViewError(root, R.id.materialCardView)
        val rlCardLock = i1_2.l(root, R.id.rlCardLock) as RelativeLayout?
            ?: throw missingViewError(root, R.id.rlCardLock)
        val rlCardShow = i1_2.l(root, R.id.rlCardShow) as RelativeLayout?
            ?: throw missingViewError(root, R.id.rlCardShow)
        val tvCardNumber1 = i1_2.l(root, R.id.tvCardNumber1) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvCardNumber1)
        val tvCardNumber2 = i1_2.l(root, R.id.tvCardNumber2) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvCardNumber2)
        val tvCardNumber3 = i1_2.l(root, R.id.tvCardNumber3) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvCardNumber3)
        val tvCardNumber4 = i1_2.l(root, R.id.tvCardNumber4) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvCardNumber4)
        val tvExpireContent = i1_2.l(root, R.id.tvExpireContent) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvExpireContent)
        val tvExpireHeader = i1_2.l(root, R.id.tvExpireHeader) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvExpireHeader)
        val tvInternetOnly = i1_2.l(root, R.id.tvInternetOnly) as LinearLayout?
            ?: throw missingViewError(root, R.id.tvInternetOnly)
        val tvNameContent = i1_2.l(root, R.id.tvNameContent) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvNameContent)
        val tvNameHeader = i1_2.l(root, R.id.tvNameHeader) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvNameHeader)
        val tvNumberContent = i1_2.l(root, R.id.tvNumberContent) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvNumberContent)
        val tvNumberHeader = i1_2.l(root, R.id.tvNumberHeader) as AppCompatTextView?
            ?: throw missingViewError(root, R.id.tvNumberHeader)
        // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
        viewBinding = CardDetailBinding(
            root as RelativeLayout,
            clConfirmCard, imgCard, imgCardBackground, imgTextVisa, materialCardView,
            rlCardLock, rlCardShow,
            tvCardNumber1, tvCardNumber2, tvCardNumber3, tvCardNumber4,
            tvExpireContent, tvExpireHeader, tvInternetOnly,
            tvNameContent, tvNameHeader, tvNumberContent, tvNumberHeader
        )
        // Attributes are skipped in the layout editor preview and when no AttributeSet is given,
        // so the fields stay empty and the views stay as inflated.
        if (!isInEditMode && attrs != null) {
            with(context.obtainStyledAttributes(attrs, R.styleable.MainCardView, 0, 0)) {
                // Number
                val id = getResourceId(2, R.string.empty)
                cardNumber = this@MainCardView.resources.getText(id).toString()
                // Style
                val cardStyle = getInt(0, 1)
                setCardContentType(cardStyle)
                val showInternetOnlyText = getBoolean(1, false)
                setInternetOnlyTextVisible(showInternetOnlyText)
                // Image index 3 defaults to 0. setImageCard runs after setInternetOnlyTextVisible,
                // and every id from 0 to 8 calls tvInternetOnly.hideView(), so for those ids the
                // hideView call comes last.
                val imageId = getInt(3, 0)
                setImageCard(imageId)
                // The TypedArray must be recycled once all values are read, and nothing reads from
                // it after this call.
                recycle()
            }
        }
    }

    /**
     * Names the missing view by its full resource name, so the failing id is readable in the stack
     * trace.
     */
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Values other than 0 to 5 change nothing. Cases 4, 2 and 5 split cardNumber at fixed
     * character positions, so a non-empty number shorter than 16 characters makes substring throw
     * StringIndexOutOfBoundsException, while an empty number skips the split.
     */
    fun setCardContentType(cardType: Int) {
        with(viewBinding) {
            when(cardType) {
                // Cases 0, 3 and 1 only toggle the two rows and leave all text as it is.
                0 -> {
                    rowSecond.setViewInvisible(false)
                    rowFirst.setViewInvisible(false)
                }
                3 -> {
                    rowSecond.setViewInvisible(false)
                    rowFirst.setViewInvisible(true)
                }
                1 -> {
                    rowSecond.setViewInvisible(true)
                    rowFirst.setViewInvisible(false)
                }
                // Full details: the six detail text views get setViewInvisible(true) before their
                // text is set. With cardNumber "1111222233334444" the groups become "1111",
                // "2222", "3333" and "4444", and characters after the 16th are dropped.
                4 -> {
                    rowSecond.setViewInvisible(true)
                    rowFirst.setViewInvisible(false)
                    textSix.setViewInvisible(true)
                    textFive.setViewInvisible(true)
                    textEight.setViewInvisible(true)
                    textSeven.setViewInvisible(true)
                    textTen.setViewInvisible(true)
                    textNine.setViewInvisible(true)
                    if (!cardNumber.isNullOrEmpty()) {
                        val frist = cardNumber.substring(0, 4)
                        textOne.text = frist
                        val second = cardNumber.substring(4, 8)
                        textTwo.text = second
                        val third = cardNumber.substring(8, 12)
                        textThree.text = third
                        val fourth = cardNumber.substring(12, 16)
                        textFour.text = fourth
                    }
                    // Security code, expiry and holder go to textNine, textFive and textSeven, and
                    // are assigned even when the number is empty.
                    textNine.text = cardSecurityCode
                    textFive.text = cardExpire
                    textSeven.text = cardHolder
                }
                // Masked variant: the first three groups show the text_hide_character_card_4
                // string and only characters 12 to 15 are shown, so "1111222233334444" puts "4444"
                // in textFour.
                2 -> {
                    rowSecond.setViewInvisible(true)
                    rowFirst.setViewInvisible(false)
                    textSix.setViewInvisible(true)
                    textFive.setViewInvisible(true)
                    textEight.setViewInvisible(true)
                    textSeven.setViewInvisible(true)
                    textTen.setViewInvisible(true)
                    textNine.setViewInvisible(true)

                    // Dummy
                    textOne.text = resources.getString(R.string.text_hide_character_card_4)
                    textTwo.text = resources.getString(R.string.text_hide_character_card_4)
                    textThree.text = resources.getString(R.string.text_hide_character_card_4)

                    // Number
                    if (!cardNumber.isNullOrEmpty()) {
                        val fourth = cardNumber.substring(12, 16)
                        textFour.text = fourth
                    }
                    // The security code is not copied in this case; textNine gets the
                    // text_hide_character_card_3 string instead.
                    textNine.text = resources.getString(R.string.text_hide_character_card_3)
                    textFive.text = cardExpire
                    textSeven.text = cardHolder
                }
                // Only refreshes the four number groups; row and detail visibility and the holder,
                // expiry and code text keep whatever an earlier call set.
                5 -> {
                    if (!cardNumber.isNullOrEmpty()) {
                        val frist = cardNumber.substring(0, 4)
                        textOne.text = frist
                        val second = cardNumber.substring(4, 8)
                        textTwo.text = second
                        val third = cardNumber.substring(8, 12)
                        textThree.text = third
                        val fourth = cardNumber.substring(12, 16)
                        textFour.text = fourth
                    }
                }
            }
        }
    }

    fun setCardElevation(value: Float) {
        viewBinding.materialCardView.cardElevation = value
    }

    /**
     * Calls clearGlide on both image views before any case; ids outside 0 to 8 do nothing else.
     */
    fun setImageCard(imageId: Int) {
        with(viewBinding) {
            imgCard.clearGlide()
            imgCardBackground.clearGlide()

            when(imageId) {
                // Ids 0 and 3 set the same bg_real_plus_card drawable on both views.
                0 -> {
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_real_plus_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_real_plus_card)
                }
                1 -> {
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_virtual_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_virtual_card)
                }
                2 -> {
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_real_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_real_card)
                }
                3 -> {
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_real_plus_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_real_plus_card)
                }
                // Id 4 sets no drawable. Instead it calls hideView on the internet-only text and
                // the MaterialCardView, and setViewInvisible(true) on imgTextVisa and
                // clConfirmCard.
                4 -> {
                    imgTextVisa.setViewInvisible(true)
                    tvInternetOnly.hideView()
                    materialCardView.hideView()
                    clConfirmCard.setViewInvisible(true)
                }
                // Ids 5 to 8 also call imgTextVisa.hideView(), which ids 0 to 3 leave untouched.
                5 -> {
                    imgTextVisa.hideView()
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_7bk_campaign_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_7bk_campaign_card)
                }
                6 -> {
                    imgTextVisa.hideView()
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.bg_jinjer_card)
                    imgCardBackground.setBackgroundResource(R.drawable.bg_jinjer_card)
                }
                7 -> {
                    imgTextVisa.hideView()
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.img_campaign002_card_virtual)
                    imgCardBackground.setBackgroundResource(R.drawable.img_campaign002_card_virtual)
                }
                8 -> {
                    imgTextVisa.hideView()
                    tvInternetOnly.hideView()
                    imgCard.setBackgroundResource(R.drawable.img_campaign003_card_virtual)
                    imgCardBackground.setBackgroundResource(R.drawable.img_campaign003_card_virtual)
                }
            }
        }
    }

    fun setInternetOnlyTextVisible(show: Boolean) {
        with(viewBinding) {
            if (show) tvInternetOnly.setViewInvisible(true)
            else tvInternetOnly.hideView()
        }
    }

    /**
     * Leaves the scale type unchanged, so a FIT_XY set by an earlier setImageWithUri call still
     * applies; both views get the same bitmap, which may be null.
     */
    fun setImageWithBitmap(bitmap: Bitmap?) {
        with(viewBinding) {
            imgCard.loadBitmap(bitmap)
            imgCardBackground.loadBitmap(bitmap)
        }
    }

    fun setImageWithUri(attachmentUri: String?) {
        with(viewBinding) {
            // FIT_XY is set before loading, so the file is stretched to fill each view's bounds
            // whatever its aspect ratio.
            imgCard.scaleType = ImageView.ScaleType.FIT_XY
            imgCardBackground.scaleType = ImageView.ScaleType.FIT_XY
            imgCard.loadImageFile(attachmentUri)
            imgCardBackground.loadImageFile(attachmentUri)
        }
    }

    /**
     * Sets the drawable as the view background, as setImageCard does, after calling clearGlide on
     * both views; the caller passes any drawable id instead of a numbered card type.
     */
    fun setImageWithResId(resDrawable: Int) {
        with(viewBinding) {
            imgCard.clearGlide()
            imgCardBackground.clearGlide()
            with(viewBinding) {
                imgCard.setBackgroundResource(resDrawable)
                imgCardBackground.setBackgroundResource(resDrawable)
            }
        }
    }
}
