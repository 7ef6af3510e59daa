/*
 * A cancellation callback that removes the pending resume Runnable from the dispatcher's handler.
 */
package dispatch

class RemoveCallbackOnCancel(
  val dispatcher: HandlerContext,
  callback: ResumeRunnable
) : (Throwable) -> Unit {
  val callback: Runnable = callback

  override fun invoke(cause: Throwable) {
    dispatcher.handler.removeCallbacks(callback)
  }
}
