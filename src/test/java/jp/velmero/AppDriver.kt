package jp.velmero

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.contracts.TokenRepository
import com.google.firebase.FirebaseApp
import jp.velmero.core.data.models.Token
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.SocketServer
import java.io.File
import java.time.Duration

/**
 * Drives the app as a user meets it: the server replacement on this machine, the launcher activity
 * through MainApplication, and each activity the app starts next.
 */
object AppDriver {

    /**
     * One server per test JVM, at its default address (18080, where the help-page URLs point) when that
     * port is free, else on any port; the app's base URL setting points at it.
     */
    val server: BackendServer by lazy {
        (runCatching { BackendServer.start(18080) }.getOrNull() ?: BackendServer.start(0)).also {
            System.setProperty("velmero.api.url", it.baseUrl())
            socketServer = runCatching { SocketServer.start(it.state(), 18081) }.getOrNull() ?: SocketServer.start(it.state(), 0)
            System.setProperty("velmero.socket.url", socketServer.url())
        }
    }

    /** The socket server replacement beside it (18081 when free), knowing the members by the server's tokens; the app's socket setting points at it. */
    lateinit var socketServer: SocketServer
        private set

    /**
     * A returning member: the server replacement's seeded member, with the session a log-in stores
     * (the token the server issued, kept through the app's TokenRepository).
     */
    fun signIn(): String {
        server
        FakeAndroidKeyStore.install()
        val token = server.state().seedMember()
        GlobalContext.get().get<TokenRepository>().saveToken(Token(tokenType = "Bearer", accessToken = token))
        return token
    }

    /** Ends what the app started in this test's Application: Koin and Firebase. */
    fun reset() {
        stopKoin()
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
    }

    /**
     * Runs the main looper until [done] holds or [millis] pass; background work gets real time,
     * and the main looper's clock moves at least as far as real time, however slow the machine, so
     * delayed posts, animations and the buttons' one-second tap throttles run.
     */
    fun waitFor(millis: Long = 10_000, done: () -> Boolean): Boolean {
        val start = System.currentTimeMillis()
        var moved = 0L
        while (true) {
            val elapsed = System.currentTimeMillis() - start
            val step = (minOf(elapsed, millis) - moved).coerceAtLeast(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            moved += step
            if (done()) return true
            if (elapsed >= millis) return false
            Thread.sleep(20)
        }
    }

    /** Starts [intent]'s activity and returns it once created, started and resumed. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        server
        FakeAndroidKeyStore.install()
        // As on a device, starting an activity the manifest doesn't declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // A device has an ANDROID_ID; Robolectric's host starts without one.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f3c2a1b9d8e7f60")
        }
        val controller = if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)
        return controller.setup().get()
    }

    /** Re-creates [activity] as a rotation does (posted to the main looper) and returns the new instance. */
    fun rotate(activity: Activity): Activity {
        val controller = org.robolectric.util.ReflectionHelpers.getField<org.robolectric.android.controller.ActivityController<*>>(shadowOf(activity), "controller")
        activity.recreate()
        waitFor(1000) { false }
        return controller.get()
    }

    /** Waits for [from] to start another activity and brings that one up. */
    fun next(from: Activity, millis: Long = 10_000): Activity? {
        var intent: Intent? = null
        waitFor(millis) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Activity>
        return start(cls, started)
    }

    /**
     * Taps [view] as a finger does: a press and a release at its centre, dispatched to its window,
     * which hands them to whatever view lies there. False when the centre lies outside the window.
     */
    fun tap(view: View): Boolean {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val root = view.rootView
        if (!view.isShown || x < 0 || y < 0 || x >= root.width || y >= root.height) return false
        val t = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 50)) {
            val event = MotionEvent.obtain(t, time, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** Drags a finger from [view]'s centre by [dy] pixels, in steps, as a scroll does. */
    fun drag(view: View, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        val moves = (0..10).map { MotionEvent.ACTION_MOVE to y + dy * it / 10 }
        (listOf(MotionEvent.ACTION_DOWN to y) + moves + (MotionEvent.ACTION_UP to y + dy)).forEachIndexed { i, (action, at) ->
            val event = MotionEvent.obtain(t, t + i * 16L, action, x, at, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        waitFor(500) { false }
    }

    /** The visible texts and controls of [activity]'s screen, one a line. */
    fun describe(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
            if (text != null || v.isClickable) out += listOfNotNull(v.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" ")
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The texts of the dialogs [activity] and its fragments show, one a line. */
    fun dialogTexts(activity: androidx.fragment.app.FragmentActivity): List<String> {
        val out = mutableListOf<String>()
        fun texts(v: View) {
            (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() && v.isShown }?.let { out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
        }
        fun walk(fm: androidx.fragment.app.FragmentManager) {
            for (f in fm.fragments) {
                (f as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing }?.window?.decorView?.let(::texts)
                walk(f.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return out
    }

    /** Draws [activity]'s window into a PNG file. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
