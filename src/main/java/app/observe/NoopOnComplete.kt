/*
 * Does nothing when invoked; the shared instance marks an omitted completion handler.
 */
package app.observe

class NoopOnComplete : () -> Unit {
  override fun invoke() {
  }
}
