package app.observe

import io.reactivex.functions.Action
import kc.a_2

/**
 * Lets a Kotlin () -> Unit be passed where an Action is required.
 */
class ActionWrapper(val block : () -> Unit) : a_2 {
  override fun run() {
    block()
  }
}
