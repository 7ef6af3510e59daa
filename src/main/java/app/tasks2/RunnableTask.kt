package app.tasks2

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Build
import app.listeners.DropdownIconDelegate
import app.ui.shape.ClipOutlineProvider
import app.ui.shape.NotchShape
import app.util.DispatchCallback
import camera.pipeline.ReleaseCallback
import com.appsflyer.internal.AFa1dSDK
import com.appsflyer.internal.AFc1wSDK
import com.appsflyer.internal.AFc1zSDK
import com.google.firebase.messaging.FirebaseMessaging
import data.UploadScheduler
import future.FutureAdapter
import jp.velmero.R
import notification.dialog.ImportanceNotificationDialog
import tasks.TaskFactory
import tasks.TaskSource

/**
 * [Runnable] that runs one of several actions on [target], picked by [kind].
 */
class RunnableTask(
    val target: Any,
    val kind: Int,
) : Runnable {

    override fun run() {
        // Kinds without their own branch, including 2 and 7, reach the last branch and need an
        // ImportanceNotificationDialog target.
        when (kind) {
        0 -> {
        (target as FutureAdapter.Completer).complete(null)
        }
        1 -> {
        (target as EmailInfoFragment).apply {
                // The released flag, read and set under the lock, lets repeated runs free
                // resources once. Order: listener cleared, reader closed, surface released, then
                // callback told.
                synchronized(lock) {
                    if (!released) {
                        imageReader.clearListener()
                        imageReader.close()
                        inputSurface.release()
                        releaseCallback.onReleased()
                        released = true
                    }
                }
            }
        }
        3 -> {
        (target as ReleaseCallback).onRelease()
        }
        4 -> {
        AFa1dSDK.a(target as AFc1zSDK)
        }
        5 -> {
        AFc1wSDK.a(target as AFc1wSDK)
        }
        6 -> {
            (target as UploadScheduler).apply {
                // Only queues the work on worker; run returns without waiting for it.
                worker.submit(DispatchCallback(this, 1))
            }
        }
        8 -> {
        (target as DropdownIconDelegate).apply {
            // Read once so the callback and the stored flag see the same value.
            val popupShowing = autoCompleteTextView.isPopupShowing
            onPopupStateChanged(popupShowing)
            this.popupShowing = popupShowing
        }
        }
        9 -> {
            val context: Context = (target as FirebaseMessaging).context
            val applicationContext: Context? = context.applicationContext
            // Skipped entirely once proxy_notification_initialized is true in the messaging
            // preferences.
            if (!(applicationContext ?: context)
                    .getSharedPreferences("com.google.firebase.messaging", 0)
                    .getBoolean("proxy_notification_initialized", false)
            ) {
                // Defaults to true when the package manager, app info or metadata key is missing,
                // or the package name is not found.
                val defaultValue = try {
                    val appContext = context.applicationContext
                    val packageManager: PackageManager? = appContext.packageManager
                    if (packageManager != null) {
                        val info: ApplicationInfo? =
                            packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
                        if (info != null) {
                            val metaData: BaseBundle? = info.metaData
                            if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled"))
                                info.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            else true
                        } else true
                    } else true
                } catch (_: PackageManager.NameNotFoundException) { true }
                // Below API 29 nothing runs; the completed task is discarded.
                if (Build.VERSION.SDK_INT < 29) {
                    TaskFactory.completed(null)
                } else {
                    com.google.firebase.messaging.w_2(
                        context,
                        defaultValue,
                        TaskSource<Void>()
                    ).run()
                }
            }
        }
        10 -> {
        (target as NotchShape).apply {
            // The current provider is captured before being replaced and handed to the new one.
            val provider = owner.outlineProvider
            owner.outlineProvider = ClipOutlineProvider(this, provider)
        }
        }
        else -> {
        ((target as ImportanceNotificationDialog)).apply {
            // binding!! throws if the binding is null when this runs.
            val root = binding!!.rootLayout
            val currentHeight = root.height
            val maxHeight =
                requireContext().resources.getDimensionPixelSize(R.dimen.importance_dialog_max_height)

            // Only shrinks: 900 px with a 600 px cap becomes 600; 400 px is left as is.
            if (currentHeight > maxHeight) {
                val params = root.layoutParams
                params.height = maxHeight
                root.layoutParams = params
            }
        }
        }
        }
    }
}
