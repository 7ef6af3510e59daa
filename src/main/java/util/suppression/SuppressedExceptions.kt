/*
 * Adds a suppressed exception to a Throwable through reflection instead of a direct call.
 * SuppressedMethodCache looks up the method once, when the object is first used, and addSuppressed
 * reuses it on every call. When no suitable method is found, addSuppressed does nothing.
 * createStrategy returns a new ReflectionSuppressionStrategy, and subclasses may override either
 * method.
 */
package util.suppression

import strategy.ReflectionSuppressionStrategy
import strategy.SuppressionStrategy
import java.lang.reflect.Method

open class SuppressedExceptions {

  // Looks up Throwable.addSuppressed(Throwable) reflectively
  object SuppressedMethodCache {
    /**
     * Null when Throwable has no public addSuppressed taking exactly one Throwable.
     */
    val addSuppressedMethod: Method?

    init {
      val methods = Throwable::class.java.methods
      var compatibleMethod: Method? = null
      for (method in methods) {
        if (method.name != "addSuppressed") {
          continue
        }

        val exceptionTypes = method.parameterTypes
        // Only a one-parameter overload whose type is exactly Throwable is accepted; others are
        // skipped.
        val exceptionType = if (exceptionTypes.size == 1) exceptionTypes[0] else null
        if (exceptionType == Throwable::class.java) {
          compatibleMethod = method
          break
        }
      }

      for (index in methods.indices) {
        if (methods[index].name == "getSuppressed") {
          break
        }
      }

      addSuppressedMethod = compatibleMethod
    }
  }

  open fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
    // Errors thrown by the target, such as passing the same throwable as both arguments, come back
    // wrapped in InvocationTargetException.
    SuppressedMethodCache.addSuppressedMethod?.invoke(throwable, suppressed)
  }

  open fun createStrategy(): SuppressionStrategy {
    return ReflectionSuppressionStrategy()
  }
}
