/*
 * Ignores the given throwable; the shared instance marks an omitted error handler.
 */
package app.observe

class NoopOnError : (Throwable) -> Unit {
  override fun invoke(it : Throwable) {
  }
}
