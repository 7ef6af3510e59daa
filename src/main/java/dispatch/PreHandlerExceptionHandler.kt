package dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Passes coroutine exceptions to the thread's uncaught exception pre-handler
 * on API 26 and 27.
 */
public class PreHandlerExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
  CoroutineExceptionHandler {

  // Holds this until the lookup has run, then the found method or null
  @Volatile
  private var _preHandler: Any? = this

  override fun handleException(context: CoroutineContext, exception: Throwable) {
    // Acts only on API 26 and 27; every other level returns at once.
    if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) return
    val current = _preHandler
    // The lookup result is cached; threads racing on first use may each look it up, but they store
    // the same result.
    val preHandler = (if (current !== this) current else Thread::class.java.run {
      try {
        // Accepted only if public and static, because it is invoked with a null receiver.
        getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf { Modifier.isPublic(it.modifiers)
            && Modifier.isStatic(it.modifiers) }
      } catch (e: Throwable) {
        // Any lookup failure caches null, so later exceptions are not forwarded.
        null
      }
    }.also { _preHandler = it }) as Method?
    val handler = preHandler?.invoke(null) as? Thread.UncaughtExceptionHandler?
    handler?.uncaughtException(Thread.currentThread(), exception)
  }
}
