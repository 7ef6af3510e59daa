package app.observe

import io.reactivex.functions.Consumer
import kc.c_2

/**
 * Lets a Kotlin (T) -> Unit be passed where a Consumer<T> is required.
 */
class ConsumerWrapper<T>(val block : (T) -> Unit) : c_2<T> {
  override fun accept(o : T) {
    block(o)
  }
}
