package viewmodel

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder

/**
 * Adds [handle] to the parameters supplied by [factory].
 */
class ScopedParamsLambda(
  val factory: Function0<ParametersHolder>,
  val handle: SavedStateHandle
) : Function0<ParametersHolder> {
  override fun invoke(): ParametersHolder {
    val params = factory()
    // Appends, so handle comes after every parameter the factory supplied.
    params.a.add(handle)
    return params
  }
}
