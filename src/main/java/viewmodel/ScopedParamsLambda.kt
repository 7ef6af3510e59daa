package viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Adds [handle] to the parameters supplied by [factory].
 */
class ScopedParamsLambda(
  val factory: Function0<fm.a_2>,
  val handle: SavedStateHandle
) : Function0<fm.a_2> {
  override fun invoke(): fm.a_2 {
    val params = factory()
    // Appends, so handle comes after every parameter the factory supplied.
    params.a.add(handle)
    return params
  }
}
