package viewmodel

import androidx.lifecycle.SavedStateHandle

/**
 * Creates parameters that hold only [handle].
 */
class HandleParamsLambda(
  val handle: SavedStateHandle
) : Function0<fm.a_2> {
  /**
   * With no caller parameters, the handle is the only parameter.
   */
  override fun invoke(): fm.a_2 = fm.a_2(arrayOf<Any?>(handle).toMutableList())
}
