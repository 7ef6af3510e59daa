package app.observe

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin (T) -> Unit be passed where a Consumer<T> is required.
 */
class ConsumerWrapper<T>(val block : (T) -> Unit) : Consumer<T> {
  override fun accept(o : T) {
    block(o)
  }
}
