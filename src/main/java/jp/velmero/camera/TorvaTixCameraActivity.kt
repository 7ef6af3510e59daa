/*
 * Shows a full-screen rear-camera preview with a mask and description chosen by an
 * ImageCaptureType intent extra, and saves one JPEG per press of the capture button. initViews
 * reads the extra, prepares the capture thread and output folder, then asks for the camera
 * permission. Only after it is granted does debounceStartCamera bind preview and capture and set
 * imageCapture; until then, capture presses do nothing. Both buttons drop presses that come within
 * 300 ms of the last accepted one, and onDestroy stops the capture thread.
 */
package jp.velmero.camera

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import app.sms2.BaseActivity
import app.sms2.EmptyViewModel
import camera.CameraCaptureCallback
import camera.ImageCaptureType
import jp.velmero.R
import jp.velmero.databinding.ActivityTorvaTixCameraBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TorvaTixCameraActivity :
    BaseActivity<ActivityTorvaTixCameraBinding, EmptyViewModel>() {

    companion object {
        /**
         * Requested capture resolution; CameraX picks the closest size the camera supports, so
         * saved images need not be exactly 1000 by 1000.
         */
        private val TARGET_SIZE = android.util.Size(1000, 1000)
    }

    /**
     * Null until debounceStartCamera builds the capture use case; the capture button checks it
     * before taking a picture.
     */
    private var imageCapture: ImageCapture? = null

    private val cameraViewModel: EmptyViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater): ActivityTorvaTixCameraBinding =
        ActivityTorvaTixCameraBinding.inflate(inflater)

    override val viewModel: EmptyViewModel get() = cameraViewModel

    /**
     * Single thread on which takePicture works and calls back; because it is lateinit, onDestroy
     * throws if initViews never assigned it.
     */
    private lateinit var cameraExecutor: ExecutorService

    private lateinit var outputDirectory: File

    override fun initViews() {
        getWindow()
            .run {
                // Drawing edge to edge lets the preview extend under the system bars.
                WindowCompat.setDecorFitsSystemWindows(this, false)
                WindowInsetsControllerCompat(this, decorView)
            }
            .run {
                // Full screen: the system bars are hidden and come back briefly on a swipe.
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        // The extra must be an ImageCaptureType; a missing or wrong-typed value makes require
        // throw IllegalArgumentException inside initViews.
        intent.getSerializableExtra("jp.velmero.camera.ARG_IMAGE_CARD_TYPE")
            .let { serializable ->
                require(serializable is ImageCaptureType) {
                    "Make sure that you are set a ImageCaptureType param to the intent " +
                            "before start this activity"
                }
                (getBinding() as ActivityTorvaTixCameraBinding).apply {
                    tvDescription.setText(serializable.descriptionRes)
                    // The mask is optional: when drawableRes is null, ivMask keeps what the layout
                    // gives it.
                    serializable.drawableRes
                        ?.let {
                            ivMask.setImageResource(it)
                        }
                }
            }
        // With one thread, captures are processed one after another in the order they were taken.
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Prefers a cache subfolder named by the file-provider string; if that folder still does
        // not exist after mkdirs, files go into filesDir instead.
        outputDirectory = cacheDir
            ?.let { dir ->
                File(
                    dir,
                    resources.getString(R.string.text_app_name_file_provider)
                )
                    .also { it.mkdirs() }
            }
            ?.takeIf { it.exists() }
            ?: filesDir

        // Comes after the executor and folder setup, because a grant leads to debounceStartCamera
        // and then to captures that use both.
        permissionLauncher
            .launch(Manifest.permission.CAMERA)

    }

    override fun setupListeners() {

    }

    override fun setupContent() {
        (getBinding() as ActivityTorvaTixCameraBinding)
            .ibCapture
            .setOnClickListener(object : View.OnClickListener {
                // Time of the last accepted click, used to ignore clicks within 300 ms
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: after an accepted press at 1000 ms, a press at 1250 ms is dropped
                    // (250 is not over 300) and one at 1301 ms is accepted; the first press always
                    // passes since lastClickTime starts at 0.
                    if (currentTimeMillis - lastClickTime > 300L) {
                        // Before the camera is bound imageCapture is null and the press is
                        // dropped, yet lastClickTime is still updated below.
                        imageCapture
                            ?.let { imageCapture ->
                                (getBinding() as ActivityTorvaTixCameraBinding)
                                    .ibCapture.isEnabled = false
                                // The name is the current time to the millisecond, formatted with
                                // Locale.US so the digits stay ASCII.
                                val fileName = SimpleDateFormat(
                                    "yyyy-MM-dd-HH-mm-ss-SSS",
                                    Locale.US
                                ).format(System.currentTimeMillis()) + ".jpg"
                                val photoFile = File(
                                    outputDirectory,
                                    fileName
                                )
                                val outputOptions =
                                    ImageCapture.OutputFileOptions.Builder(photoFile)
                                        .build()
                                // CameraX writes the JPEG to photoFile and reports to
                                // CameraCaptureCallback on cameraExecutor, not on the main thread.
                                imageCapture.takePicture(
                                    outputOptions,
                                    cameraExecutor,
                                    CameraCaptureCallback(
                                        activity = this@TorvaTixCameraActivity,
                                        outputFile = photoFile
                                    )
                                )

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    (getBinding() as ActivityTorvaTixCameraBinding)
                                        .root
                                        .postDelayed(
                                            {},
                                            200
                                        )
                                }
                            }
                        lastClickTime = currentTimeMillis
                    }
                }
            })
        (getBinding() as ActivityTorvaTixCameraBinding)
            .ibClose
            .setOnClickListener(object : View.OnClickListener {
                // Time of the last accepted click, used to ignore clicks within 300 ms
                private var lastClickTime = 0L

                override fun onClick(v: View) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastClickTime > 300L) {
                        onBackPressed()
                        lastClickTime = currentTimeMillis
                    }
                }
            })

    }

    fun debounceStartCamera() {
        val cameraProviderFuture =
            ProcessCameraProvider
                .getInstance(this)
        cameraProviderFuture
            .addListener(
                {
                    // The listener runs only after the future completes, so get() returns at once
                    // instead of blocking the main thread.
                    val cameraProvider: ProcessCameraProvider =
                        cameraProviderFuture.get()

                    val preview = Preview.Builder()
                        .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                        .build()
                    preview.setSurfaceProvider(
                        (getBinding() as ActivityTorvaTixCameraBinding).viewFinder.surfaceProvider
                    )

                    val imageCaptureBuilder = ImageCapture.Builder()
                        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                        .setTargetResolution(TARGET_SIZE)
                    val capture = imageCaptureBuilder.build()
                    imageCapture = capture

                    val cameraSelector =
                        CameraSelector.DEFAULT_BACK_CAMERA

                    try {
                        // Unbinding first lets this method run again without earlier use cases
                        // still attached.
                        cameraProvider.unbindAll()
                        // Tying the camera to this activity's lifecycle lets CameraX open and
                        // close it as the activity starts and stops.
                        cameraProvider.bindToLifecycle(
                            this,
                            cameraSelector,
                            preview,
                            capture
                        )
                            .apply {
                                // Each bind starts with the torch off and no earlier focus or
                                // metering regions.
                                this.cameraControl.enableTorch(false)
                                this.cameraControl.cancelFocusAndMetering()
                            }
                    } catch (exc: Exception) {
                        // Binding failures are only logged, not rethrown.
                        Timber.d("Use case binding failed $exc")
                    }

                }, ContextCompat.getMainExecutor(this)
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets an already queued capture finish but accepts no new work.
        cameraExecutor.shutdown()
    }

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    private val permissionLauncher =

        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                debounceStartCamera()
            } else {
                // A denied permission leaves the screen the same way the close button does.
                onBackPressed()
            }
        }
}
