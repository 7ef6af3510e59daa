/*
 * Runs one of several queued actions, with kind choosing the action and first and second carrying
 * its arguments. The arguments are cast to the types that action needs, so a mismatch fails with
 * ClassCastException when the task runs. Most branches hand an object to a callback, to camera
 * session bookkeeping or to a completer. The fallback branch builds camera preview and photo
 * capture use cases for an activity.
 */
package app.dispatch

import android.app.job.JobParameters
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.a1_2
import app.camera.CameraLog
import app.camera.CameraPreview
import app.camera.LensSelector
import app.camera.PhotoCapture
import app.camera.PreviewRequest
import app.camera.databinding.CameraActivityBinding
import app.camera.support.DetachedHandle
import app.camera.support.SaveRequest
import app.compat.DeviceCompat
import app.compat.SessionCallbacks
import app.compat.SessionCompat
import app.components.DeferredSet
import app.concurrent.ListenableResult
import app.inject.Provider
import app.tasks2.CallbackDispatcher
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Future
import jp.velmero.camera.TorvaTixCameraActivity

/** Runs one of several deferred actions selected by [kind]. */
class TaskRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {

    /**
     * Kinds 0 to 7 and 9 to 11 have their own branch; 8 and any other value run
     * bindCameraUseCases.
     */
    override fun run() {
        when (kind) {
            0 -> run0()
            1 -> run1()
            10 -> run10()
            11 -> run11()
            2 -> run2()
            3 -> run3()
            4 -> run4()
            5 -> run5()
            6 -> run6()
            7 -> run7()
            9 -> run9()
            else -> bindCameraUseCases()
        }
    }

    private fun run0() {
        val session = first as SyncCaptureSessionImpl
        val closedSession = second as SyncCaptureSession
        val repository = session.sessionRepository
        // Both lists are edited under the repository lock, so other holders of that lock see the
        // session leave both lists at once.
        synchronized(repository.lock) {
            repository.openSessions.remove(session)
            repository.closingSessions.remove(session)
        }
        // The session's own onSessionFinished runs before the state callback learns of the close.
        session.onSessionFinished(closedSession)
        // A null stateCallback throws NullPointerException here, before onClosed is attempted.
        Objects.requireNonNull(session.stateCallback)
        session.stateCallback.onClosed(closedSession)
    }

    private fun run1() {
        SessionCallbacks.forwardEvent((first as SessionCompat.CallbackWrapper).callback, second as CameraCaptureSession)
    }

    private fun run2() {
        (first as DeviceCompat.CallbackWrapper).callback.onClosed(second as CameraDevice)
    }

    private fun run3() {
        (first as PreviewRequest.InfoListener).onInfoChanged(second as PreviewRequest.Info)
    }

    private fun run4() {
        first as DetachedHandle
        throw NullPointerException()
    }

    private fun run5() {
        val request = first as SaveRequest
        val results = second as PhotoCapture.SaveResults
        val callback = request.savedCallback()
        // These checks throw NullPointerException before onImageSaved if either the callback or
        // the results are null.
        Objects.requireNonNull(callback)
        Objects.requireNonNull(results)
        callback.onImageSaved(results)
    }

    private fun run6() {
        handleSurfaceTermination()
    }

    private fun handleSurfaceTermination() {
        val deferrableSurface = first as DeferrableSurface
        val stackTraceString = second as String
        try {
            deferrableSurface.e.get()
            // decrementAndGet lowers l by one, and the new value is passed to f together with the
            // current value of k.
            deferrableSurface.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated")
        } catch (e: Exception) {
            // An exception from e.get() or f is logged with stackTraceString, then rethrown
            // wrapped in IllegalArgumentException, whose message is built while holding a.
            CameraLog.error("DeferrableSurface", "Unexpected surface termination for $deferrableSurface\nStack Trace:\n$stackTraceString")
            synchronized(deferrableSurface.a) {
                throw IllegalArgumentException(
                    java.lang.String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface,
                        deferrableSurface.c, deferrableSurface.b
                    ), e
                )
            }
        }
    }

    private fun run7() {
        (first as a1_2).a.i(second as a1_2.a_2)
    }

    private fun run9() {
        (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
    }

    private fun run10() = registerPending()

    private fun registerPending() {
        val manager = first as DeferredSet
        val provider = second as Provider
        // Holding the manager's monitor keeps the null check on values and the add that follows as
        // one step.
        synchronized(manager) {
            val values = manager.values
            // While values is null, the provider is queued in pendingProviders and its get is not
            // called. Once values exists, provider.get() runs at once and its result is added.
            if (values == null) {
                manager.pendingProviders.add(provider)
            } else {
                values.add(provider.get())
            }
        }
    }

    private fun run11() {
        val callable = first as Callable<*>
        val completer = second as CallbackDispatcher.Completer
        // Only Exception is caught, so an Error thrown by the callable escapes without reaching
        // the completer.
        try {
            // The result or the exception goes to this$0 of the CompleterImpl, so completer must
            // be of that class.
            val result = callable.call()
            (completer as CallbackDispatcher.CompleterImpl).`this$0`.setResult(result)
        } catch (e: Exception) {
            (completer as CallbackDispatcher.CompleterImpl).`this$0`.setException(e)
        }
    }

    private fun bindCameraUseCases() {
        val cameraProviderFuture: Future<*> = first as ListenableResult<*>
        val activity = second as TorvaTixCameraActivity
        // get() waits until the future has a value; a failure there escapes because it is outside
        // the try.
        val cameraProvider = cameraProviderFuture.get() as androidx.camera.lifecycle.e_2
        val preview = CameraPreview.Builder().build()
        preview.setSurfaceProvider((activity.viewBinding as CameraActivityBinding).previewView.surfaceProvider)
        val builder = PhotoCapture.Builder()
        // The target resolution option is set on the builder before build, and the built capture
        // is stored in activity.imageCapture before the call below uses it.
        builder.mutableConfig.insertOption(androidx.camera.core.impl.u0.h, TorvaTixCameraActivity.TARGET_RESOLUTION)
        activity.imageCapture = builder.build()
        val selector = LensSelector.DEFAULT_BACK_CAMERA
        try {
            // Calls b(), then a(...) with the activity, the back camera selector, the preview and
            // imageCapture. An exception from either call is logged with a "Use case binding
            // failed" prefix and is not rethrown.
            cameraProvider.b()
            cameraProvider.a(activity, selector, preview, activity.imageCapture)
        } catch (e: Exception) {
            // Binding failures are logged.
            val message = "Use case binding failed--" + e.message
            CameraLog.error("TaskRunnable", message)
        }
    }
}
