package camera

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.models.card.IdentityDocument
import jp.velmero.R

/**
 * What the capture screen photographs: TorvaTixCameraActivity shows descriptionRes as the hint and
 * drawableRes, when set, as the mask over the preview. Passed in the intent as a Serializable.
 */
enum class ImageCaptureType(@StringRes val descriptionRes: Int, @DrawableRes val drawableRes: Int?) {
    LICENSE_FRONT(R.string.text_camera_description_license_front, R.drawable.img_camera_mask_card),
    LICENSE_BACK(R.string.text_camera_description_license_back, R.drawable.img_camera_mask_card),
    PASSPORT(R.string.text_camera_description_passport, null);

    companion object {
        /**
         * The capture for a document (IdentityDocument.value) and side: a passport has one page to
         * photograph, the card-type documents a front and a back. The callers pass true for a front
         * (the one-sided screen's photo and the two-sided screen's front frame), false for a back.
         */
        @JvmStatic
        fun of(documentType: Int?, isFront: Boolean): ImageCaptureType = when {
            documentType == IdentityDocument.PASSPORT.value -> PASSPORT
            isFront -> LICENSE_FRONT
            else -> LICENSE_BACK
        }
    }
}
