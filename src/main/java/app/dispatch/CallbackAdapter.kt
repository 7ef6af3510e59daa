/*
 * Routes callbacks from several unrelated interfaces to one target object, with kind choosing the
 * behavior in attachCompleter and then. Each branch casts target to the type it expects, so a
 * target that doesn't match its kind throws ClassCastException. onRemoteConfigUpdateFinished,
 * onSuccess, combineModels and openDatabase ignore kind and always cast target to one fixed type.
 */
package app.dispatch

import android.os.Bundle
import android.util.Log
import app.activation.ActivationViewModel
import app.camera.PhotoCapture
import app.camera.ProcessorPipeline
import app.camera.processing.JpegConverter
import app.camera.session.RepeatingRequestWaiter
import app.futures.FutureAdapter
import app.gms.tasks.ResultTask
import app.gms.tasks.SuccessListener
import app.gms.tasks.TaskContinuation
import app.transport.store.StoreDatabaseHelper
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFd1cSDK
import com.appsflyer.internal.AFe1zSDK
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import jp.velmero.core.data.models.responses.InformationActiveUnoResponseModel
import jp.velmero.core.data.models.responses.IssueOrActivateResponseModel

/** Callback whose reaction is selected by [kind]. */
class CallbackAdapter(val target: Any?, val kind: Int) : FutureAdapter.Resolver, RepeatingRequestWaiter.Callback, PhotoCapture.CaptureRequest.Listener, AFd1cSDK, TaskContinuation, SuccessListener {
    /**
     * Hands the completer to the target and returns a fixed label for the chosen kind. Kind 0 does
     * not complete anything here; it posts a SessionTask carrying the completer to the
     * configurator's executor.
     */
    override fun attachCompleter(a1: FutureAdapter.Completer): String {
        when (kind) {
            0 -> {
                val configurator = target as SessionConfigurator
                configurator.executor.execute(SessionTask(1, configurator, a1))
                return "updateSessionConfigAsync"
            }
            1 -> {
                val waiter = target as CapturePipeline.ResultWaiter
                waiter.completer = a1
                return "waitFor3AResult"
            }
            3 -> {
                val pipeline = target as ProcessorPipeline
                // The close completer is written while holding the target's lock, in the same way
                // as for JpegConverter below.
                synchronized(pipeline.lock) {
                    pipeline.closeCompleter = a1
                    return "CaptureProcessorPipeline-close"
                }
            }
            else -> {
                // Any kind other than 0, 1 and 3 is handled as a JpegConverter.
                val converter = target as JpegConverter
                synchronized(converter.lock) { converter.closeCompleter = a1 }
                return "YuvToJpegProcessor-close"
            }
        }
    }

    @Throws(IOException::class)
    override fun then(task: ResultTask): Any? {
        when (kind) {
            9 -> return SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            else -> {
                // This cast only checks the type of target; the rest of the branch reads nothing
                // but the task result.
                target as com.google.firebase.messaging.q_2
                // A missing bundle, and a bundle that has none of registration_id, unregistered or
                // error, both end in IOException SERVICE_NOT_AVAILABLE.
                val bundle = task.getResult() as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
                var registrationId = bundle.getString("registration_id")
                if (registrationId == null) {
                    // Falls back to the unregistered value, which is then returned the same way as
                    // a registration id.
                    registrationId = bundle.getString("unregistered")
                    if (registrationId == null) {
                        val error = bundle.getString("error")
                        // An error of RST becomes INSTANCE_ID_RESET; any other error text is used
                        // unchanged as the IOException message.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        } else if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return registrationId
            }
        }
    }

    override fun onRemoteConfigUpdateFinished(sdk: AFe1zSDK) {
        AFa1dSDK.b(target as AFa1dSDK, sdk)
    }

    override fun onSuccess(o: Any?) {
        val firebaseMessaging = target as FirebaseMessaging
        val subscriber = o as com.google.firebase.messaging.h0_2
        // Calls h(0L) only when g() on the target is true, h.a() on the subscriber is non-null and
        // the subscriber's g flag is false.
        if (firebaseMessaging.g() && subscriber.h.a() != null) {
            // g is read while holding the subscriber's monitor.
            val syncing = synchronized(subscriber) { subscriber.g }
            if (!syncing) {
                subscriber.h(0L)
            }
        }
    }

    /**
     * Casts the first argument to InformationActiveUnoResponseModel and the second to
     * IssueOrActivateResponseModel, so passing them in swapped order throws ClassCastException.
     * Each model is passed to k on its field, and the method always returns true.
     */
    fun combineModels(o: Any?, o1: Any?): Boolean {
        val viewModel = target as ActivationViewModel
        val informationActiveResponseModel = o as InformationActiveUnoResponseModel
        val issueOrActivateResponseModel = o1 as IssueOrActivateResponseModel
        viewModel.activeInformation.k(informationActiveResponseModel)
        viewModel.issueResult.k(issueOrActivateResponseModel)
        return true
    }

    fun openDatabase(): Any = (target as StoreDatabaseHelper).writableDatabase
}
