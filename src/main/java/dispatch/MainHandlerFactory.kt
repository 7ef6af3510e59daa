/*
 * Creates Handlers for a given Looper, preferring ones that post asynchronous messages, so they
 * are not held back by synchronization barriers; on first access the object also tries to wrap a
 * main-looper handler in HandlerContext.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerFactory {
  init {
    // Builds a dispatcher for the main looper; a failure is dropped
    val mainDispatcher: HandlerDispatcher? =
      runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
  }

  @Volatile
  private var choreographer: Choreographer? = null

  @JvmStatic
  fun createHandler(looper: Looper): Handler {
    // From API 28 the public createAsync factory exists and is called through reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Handler::class.java
        .getDeclaredMethod("createAsync", Looper::class.java)
        .invoke(null, looper) as Handler
    try {
      // Below API 28, tries the three-argument constructor with the async flag set to true.
      return Handler::class.java.getDeclaredConstructor(
          Looper::class.java,
          Handler.Callback::class.java,
          Boolean::class.javaPrimitiveType
      )
          .newInstance(looper, null, true)
    } catch (e: NoSuchMethodException) {
      // ignore
    }
    // If that constructor is absent, this falls back to an ordinary handler.
    return Handler(looper)
  }
}
