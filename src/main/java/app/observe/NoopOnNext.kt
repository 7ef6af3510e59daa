/*
 * Ignores its argument; the shared instance marks an omitted next or success handler.
 */
package app.observe

class NoopOnNext : (Any) -> Unit {
  override fun invoke(it : Any) {
  }
}
