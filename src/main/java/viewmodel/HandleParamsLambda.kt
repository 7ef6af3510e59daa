/*
 * Supplies view model creation parameters that hold just the saved-state handle, used when the
 * factory has no caller parameters.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import org.koin.core.parameter.ParametersHolder

/**
 * Creates parameters that hold only [handle].
 */
class HandleParamsLambda(
  val handle: SavedStateHandle
) : Function0<ParametersHolder> {
  override fun invoke(): ParametersHolder = ParametersHolder(arrayOf<Any?>(handle).toMutableList())
}
