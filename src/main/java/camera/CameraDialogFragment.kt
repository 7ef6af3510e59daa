/*
 * Dialog that lets the user take a photo, pick an image file, or cancel. Factory.newInstance
 * stores an ImageCaptureType in the arguments, and onViewCreated reads it back. The camera button
 * passes the type to cameraLauncher, which uses CameraCaptureContract. The gallery button opens a
 * document picker limited to PNG and JPEG. Both results go to the callbacks given at registration.
 * Each button ignores clicks that come within 300 ms of its last accepted click.
 */
package camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.activity.result.contract.ActivityResultContracts

import app.util.DispatchCallback
import app.util.EventCallback

import jp.velmero.R

import databinding.CameraChooseBinding
import androidx.datastore.preferences.protobuf.i1_2
import androidx.fragment.app.n_2

private const val ARG_IMAGE_TYPE = "jp.velmero.camera.Dialog.ARG_IMAGE_TYPE"

class CameraDialogFragment : n_2() {
    /**
     * Defaults to NoopUriCallback, so it holds a callable value before a caller assigns one.
     */
    var imageCallback: (Uri?) -> Unit = NoopUriCallback

    /**
     * Placeholder that onViewCreated replaces with the type stored in the arguments.
     */
    private var imageType: ImageCaptureType = ImageCaptureType.LICENSE_FRONT
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: CameraChooseBinding

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * fragment is created.
     */
    private val cameraLauncher = registerForActivityResult(CameraCaptureContract(), DispatchCallback(this, 5))
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EventCallback(this, 4))


    object Factory {
        // The only place the type argument is set; without it, onViewCreated throws
        // IllegalArgumentException.
        fun newInstance(type: ImageCaptureType): CameraDialogFragment {
            val fragment = CameraDialogFragment()
            fragment.arguments = Bundle().also { it.putSerializable(ARG_IMAGE_TYPE, type) }
            return fragment
        }
    }

    //<=<=<=<=< Lifecycle >=>=>=>=>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_camera_choose, container, false)
        // Every view below is required; the first missing one is reported
        var id = R.id.tvCamera
        val tvCamera = i1_2.l(view, R.id.tvCamera) as AppCompatTextView?
        if (tvCamera != null) {
            id = R.id.tvCancel
            val tvCancel = i1_2.l(view, R.id.tvCancel) as AppCompatTextView?
            if (tvCancel != null) {
                id = R.id.tvGallery
                val tvGallery = i1_2.l(view, R.id.tvGallery) as AppCompatTextView?
                if (tvGallery != null) {
                    id = R.id.tvTitle
                    // tvTitle must be present but is not kept in the binding.
                    if ((i1_2.l(view, R.id.tvTitle) as AppCompatTextView?) != null) {
                        // The cast requires the layout's root view to be a RelativeLayout.
                        val root = view as RelativeLayout
                        viewBinding = CameraChooseBinding(root, tvCamera, tvCancel, tvGallery)
                        return root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names the missing view, e.g. tvGallery
        // when tvCamera and tvCancel were found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onStart() {
        super.onStart()
        // Transparent background, no cancel by touch; the back key dismisses via the key listener
        val y = dialog
        if (y != null) {
            val dialogWindow: Window? = y.window

            dialogWindow?.setBackgroundDrawableResource(android.R.color.transparent)

            y.setCancelable(false)
            y.setCanceledOnTouchOutside(false)
            y.setOnKeyListener(DialogBackKeyListener(this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // as? turns an argument of the wrong type into null, so a missing argument and a wrongly
        // typed one both throw.
        imageType = arguments?.getSerializable(ARG_IMAGE_TYPE) as? ImageCaptureType ?: throw IllegalArgumentException("Please use CameraDialogFragment.newInstance(ImageCaptureType) to create new instance of CameraDialogFragment")
        with(viewBinding) {
            tvCancel.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // lastClickTime starts at 0, so the first click always passes; later clicks
                    // need a gap of more than 300 ms.
                    if (currentTimeMillis - lastClickTime > 300) {
                        dismiss()
                        // Updated only on an accepted click, so rejected taps do not extend the
                        // blocked window.
                        lastClickTime = currentTimeMillis
                    }
                }
            })
            tvGallery.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300) {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")
                        intent.type = "*/*"
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        galleryLauncher.launch(intent)
                        lastClickTime = currentTimeMillis
                    }
                }
            })
            tvCamera.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0
                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300) {
                        // Sends the type read from the arguments; CameraCaptureContract puts it
                        // into the camera intent.
                        cameraLauncher.launch(imageType)
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        }
    }

    object NoopUriCallback : (Uri?) -> Unit {
        override fun invoke(uri: Uri?) {}
    }
}
