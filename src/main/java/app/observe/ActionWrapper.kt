package app.observe

import io.reactivex.functions.Action

/**
 * Lets a Kotlin () -> Unit be passed where an Action is required.
 */
class ActionWrapper(val block : () -> Unit) : Action {
  override fun run() {
    block()
  }
}
