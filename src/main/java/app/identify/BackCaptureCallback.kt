package app.identify

import android.net.Uri
import app.extensions.loadImageUri
import app.extensions.setCardStrokeSelected
import camera.CameraDialogFragment

/**
 * Receives the back image picked in the camera dialog of [IdentifyDocumentFragment].
 */
class BackCaptureCallback(
    private val dialog: CameraDialogFragment,
    private val fragment: IdentifyDocumentFragment
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        // The view model keeps the URI for the upload, even a null one from a cancelled pick.
        fragment.viewModel.backImageUri = uri
        uri?.let {
            fragment.backImageUri = it
            fragment.viewBinding.imgCaptureBack.loadImageUri(it)
            fragment.viewBinding.cardBack.setCardStrokeSelected(true)
            fragment.updateNextButtonState2()
        }
        // The dialog is dismissed whether or not an image was chosen.
        dialog.dismiss()
    }
}
