/*
 * Handles the camera dialog result: stores the chosen URI on the view model, shows it in the front
 * preview and marks the next button and card as selected.
 */
package app.identify

import android.net.Uri
import app.extensions.loadImageUri
import app.extensions.setCardStrokeSelected
import camera.CameraDialogFragment

class FrontCaptureImageSelected(
    private val fragment: IdentifyFragment,
    private val dialog: CameraDialogFragment
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // A null URI still clears frontImageUri but leaves fragment.imageUri and the UI unchanged.
        fragment.viewModel.frontImageUri = uri
        uri?.let {
            fragment.imageUri = it
            fragment.binding.ivCaptureFront.loadImageUri(it)
            fragment.binding.btnNext.setButtonSelected(fragment.imageUri != null)
            fragment.binding.cardViewImgCaptureFront.setCardStrokeSelected(fragment.imageUri != null)
        }
        // Dismisses the dialog whether or not a URI came back.
        dialog.dismiss()
    }
}
