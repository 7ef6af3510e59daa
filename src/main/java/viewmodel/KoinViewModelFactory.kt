/*
 * Creates view models through a Koin scope and adds a SavedStateHandle built from the creation
 * extras to the parameters when the view model's first constructor takes one. Only the
 * extras-based create works, and the plain create always throws.
 */
package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class KoinViewModelFactory(val kClass: KClass<out ViewModel>,
                           val scope: Scope,
                           val qualifier: gm.a_2?,
                           val parametersProvider: Function0<ParametersHolder>?) : ViewModelProvider.Factory {

  // true when the first constructor of the view model expects a SavedStateHandle
  val takesHandle = kClass.java.constructors[0].parameterTypes.any {
    it == SavedStateHandle::class.java
  }

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
    // Example: caller parameters (a) plus the handle become (a, handle) through
    // ScopedParamsLambda, and with no caller parameters they are just (handle).
    val provider = if (takesHandle) {
      val handle = extras.createSavedStateHandle()
      parametersProvider?.let { params ->
        ScopedParamsLambda(params, handle)
      } ?: HandleParamsLambda(handle)
    } else {
      parametersProvider
    }
    // The provider is null when the view model takes no handle and no parameters were given.
    return scope.a(provider, kClass, qualifier) as T
  }
}
