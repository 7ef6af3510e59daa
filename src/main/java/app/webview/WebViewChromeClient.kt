/*
 * Chrome client for WebViewActivity that mirrors page-load progress in the progress bar and
 * answers file-input requests from pages. A file request first goes through
 * Permissions.requestPermissions with a forwarding callback. A denial or a failure hands null to
 * the page's callback, while onRetry opens a chooser that merges the page's picker intent with a
 * camera capture. The pending callback and the camera output URI are stored on the activity, which
 * starts the chooser with request code 1 and must later deliver the outcome to that stored
 * callback.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import webviewbinding.WebViewBinding
import app.extensions.hideView
import app.permission.ForwardingPermissionCallback
import app.permission.Permissions
import java.io.IOException
import jp.velmero.library.webview.WebViewActivity
import request.PermissionPreferences

internal class WebViewChromeClient(
    private val binding: WebViewBinding,
    private val activity: WebViewActivity
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        binding.progressBar.progress = newProgress
        // Only a value of exactly 100 hides the bar. Lower values just move it.
        if (newProgress == 100) {
            binding.progressBar.hideView()
        }
        super.onProgressChanged(view, newProgress)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Every listed permission is requested, but only the first one decides the rationale check
        // and gets recorded.
        val permissions: Array<String> = Permissions.PERMISSIONS
        // Anything that is not a FragmentActivity is always treated as needing the rationale.
        val showRationale = if (activity !is FragmentActivity) {
            true
        } else {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])
        }

        // The first permission is recorded as requested only when a rationale would be shown.
        if (showRationale) {
            PermissionPreferences.markRequested(activity, permissions[0])
        }

        Permissions.requestPermissions(
            activity,
            ForwardingPermissionCallback(activity, object : Permissions.PermissionCallback {
                override fun onResult(permission: String, granted: Boolean) {
                    if (!granted) {
                        // Passing null ends the pending request as cancelled, which lets the page
                        // open a chooser again later.
                        filePathCallback?.onReceiveValue(null)
                    }
                }

                override fun onFailure() {
                    filePathCallback?.onReceiveValue(null)
                }

                override fun onRetry() {
                    if (filePathCallback == null || fileChooserParams == null) return

                    // Any older pending callback is answered with null before it is replaced, so
                    // it is not left waiting forever.
                    activity.filePathCallback?.onReceiveValue(null)
                    activity.filePathCallback = filePathCallback

                    val galleryIntent = fileChooserParams.createIntent()
                    val chooserIntent = Intent.createChooser(galleryIntent, "写真の選択")

                    try {
                        // If creating the camera URI throws, the chooser opens without the camera
                        // option, and cameraImageUri is cleared so no earlier URI lingers.
                        activity.cameraImageUri = activity.createCameraImageUri()
                        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                            putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraImageUri)
                        }
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
                    } catch (e: IOException) {
                        activity.cameraImageUri = null
                    }

                    activity.startActivityForResult(chooserIntent, 1)
                }
            }),
            *permissions
        )
        // Returning true tells the WebView that this client owns the request and will answer
        // filePathCallback.
        return true
    }
}
