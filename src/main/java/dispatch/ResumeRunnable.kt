/*
 * Runnable posted to a handler that resumes the continuation in place, without dispatching again.
 */
package dispatch

import kotlinx.coroutines.CancellableContinuation

class ResumeRunnable(
  val continuation: CancellableContinuation<Unit>,
  val context: HandlerContext
) : Runnable {
  override fun run() {
    with(continuation) { context.resumeUndispatched(Unit) }
  }
}
