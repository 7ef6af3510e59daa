package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.view.PreviewView
import app.camera.CameraLog
import app.camera.CaptureErrorForwarder
import app.camera.ImageProcessor
import app.camera.ImageSource
import app.camera.PhotoCapture
import app.camera.PreviewRequest
import app.camera.capture.PendingResult
import app.compat.SessionCompat
import app.futures.FutureAdapter
import app.list.ItemListAdapter
import app.tasks2.CallbackDispatcher

/** Runs one of several deferred actions selected by [kind]. */
class RunnableTask(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Kinds 0 to 6 are handled explicitly. Any other value runs run7.
     */
    override fun run() {
        when (kind) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            else -> run7()
        }
    }

    private fun run0() {
        (first as androidx.camera.core.impl.j_2).c(second as androidx.camera.core.impl.l_2)
    }

    private fun run1() {
        (first as SessionCompat.CallbackWrapper).callback.onReady(second as CameraCaptureSession)
    }

    private fun run2() {
        (first as PendingResult).bind(second as FutureAdapter.Completer)
    }

    private fun run3() {
        val source = first as ImageSource
        val listener = second as androidx.camera.core.impl.w0.a_2
        listener.a(source)
    }

    private fun run4() {
        val errorListener = first as ImageProcessor.ErrorListener
        val exception = second as Exception
        val message: String? = exception.message
        val cause: Throwable? = exception.cause
        // Assumes the listener is a CaptureErrorForwarder holding a PhotoCapture.ErrorCallback.
        // message and cause are passed on even when they are null.
        val callback = (errorListener as CaptureErrorForwarder).callback as PhotoCapture.ErrorCallback
        CameraLog.error("ImageCapture", "Processing image failed! $message")
        callback.onError(2, message, cause)
    }

    private fun run5() {
        val provider = first as PreviewView.a
        val request = second as PreviewRequest
        provider.`this$0`.x.a(request)
    }

    /**
     * Only an Exception reaches the completer. On success this does not touch the completer.
     */
    private fun run6() {
        val runnable = first as Runnable
        val completer = second as CallbackDispatcher.Completer
        try {
            runnable.run()
        } catch (e: Exception) {
            (completer as CallbackDispatcher.CompleterImpl).`this$0`.setException(e)
        }
    }

    private fun run7() {
        @Suppress("UNCHECKED_CAST")
        val list = first as List<Nothing>?
        val adapter = second as ItemListAdapter
        // A null list leaves the adapter unchanged. Otherwise the items are appended rather than
        // replaced, and then refreshItems runs.
        if (list != null) {
            adapter.items.addAll(list)
            adapter.refreshItems()
        }
    }
}
