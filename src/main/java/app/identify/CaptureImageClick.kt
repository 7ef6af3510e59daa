/*
 * On click, takes the bitmap shown in the front capture view, stores it on the fragment and shows
 * an IdentifyBothDialog with it. Confirming the dialog launches an ImageUploadSupplier job with
 * the view model's front image URI.
 */
package app.identify

import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.card.ui.IdentifyBothDialog

class CaptureImageClick(
    private val fragment: IdentifyFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Does nothing if the fragment is not attached to a context.
        fragment.context?.let {
            val drawable = fragment.binding.ivCaptureFront.drawable
            // Only a BitmapDrawable yields a bitmap; any other drawable, or none, sets
            // capturedBitmap to null and no dialog is shown.
            fragment.capturedBitmap = (drawable as? BitmapDrawable)?.bitmap
            fragment.capturedBitmap?.let { bitmap ->
                IdentifyBothDialog(
                    fragment.requireContext(),
                    bitmap,
                    null,
                    listener = object : IdentifyBothDialog.Callback {
                        override fun onConfirm() {
                            val viewModel = fragment.viewModel
                            val imageUri = fragment.viewModel.frontImageUri
                            // With no front image URI stored, confirming the dialog does nothing.
                            if (imageUri != null) {
                                viewModel.launchJob(ImageUploadSupplier(viewModel = viewModel, imageUri = imageUri))
                            }
                        }

                    }).show()
            }
        }
    }
}
