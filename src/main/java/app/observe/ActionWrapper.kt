package app.observe

import kc.a_2

/**
 * Lets a Kotlin () -> Unit be passed where a_2 is required.
 */
class ActionWrapper(val block : () -> Unit) : a_2 {
  override fun run() {
    block()
  }
}
