package camera

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.velmero.R

/**
 * What the capture screen photographs: TorvaTixCameraActivity shows descriptionRes as the hint and
 * drawableRes, when set, as the mask over the preview. Passed in the intent as a Serializable.
 */
enum class ImageCaptureType(@StringRes val descriptionRes: Int, @DrawableRes val drawableRes: Int?) {
    LICENSE_FRONT(R.string.text_camera_description_license_front, R.drawable.img_camera_mask_card)
}
