/*
 * Opens IdentifyBothDialog with the captured front and back bitmaps, after saving both on the
 * fragment, and hands uploads to PhotoUploadCallback.
 */
package app.identify

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.card.ui.IdentifyBothDialog

class ImagePreviewClick(val fragment: IdentifyDocumentFragment) {
    val onPreviewClicked = fun(view: View) {
        // Without a context, as when the fragment is detached, the click does nothing.
        fragment.context?.let { context ->
            fragment.frontBitmap = (fragment.viewBinding.imgCaptureFront.drawable as? BitmapDrawable)?.bitmap
            // Any drawable that isn't a BitmapDrawable counts as null here.
            fragment.backBitmap = (fragment.viewBinding.imgCaptureBack.drawable as? BitmapDrawable)?.bitmap
            if (fragment.frontBitmap != null || fragment.backBitmap != null) {
                val uploadCallback = PhotoUploadCallback(fragment)
                IdentifyBothDialog(context, fragment.frontBitmap, fragment.backBitmap, uploadCallback).show()
            }
        }
    }
}
