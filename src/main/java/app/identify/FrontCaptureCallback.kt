package app.identify

import android.net.Uri
import app.extensions.loadImageUri
import app.extensions.setCardStrokeSelected
import camera.CameraDialogFragment

/**
 * Receives the front image picked in the camera dialog of [IdentifyDocumentFragment].
 */
class FrontCaptureCallback(
    private val dialog: CameraDialogFragment,
    private val fragment: IdentifyDocumentFragment
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // The view model keeps the URI for the upload, even a null one from a cancelled pick.
        fragment.viewModel.frontImageUri = uri
        uri?.let {
            fragment.frontImageUri = it
            fragment.viewBinding.imgCaptureFront.loadImageUri(it)
            fragment.viewBinding.cardFront.setCardStrokeSelected(true)
            fragment.updateNextButtonState2()
        }
        // The dialog is dismissed whether or not an image was chosen.
        dialog.dismiss()
    }
}
