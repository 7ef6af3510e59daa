/*
 * Factory that builds a view model by matching the requested class against registered initializers
 * and calling the match with the creation extras. The variant without extras always throws, so
 * callers must supply extras.
 */
package app.viewmodel

import androidx.lifecycle.a1_2
import androidx.lifecycle.d1_2

internal class InitializerFactory(val initializers : Array<out ViewModelInitializer<out a1_2>>) : d1_2.b_2 {
    override fun <T : a1_2> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : a1_2> b(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var viewModel: a1_2? = null
        // The loop does not stop at a match, so when several initializers share a class, the last
        // one wins.
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? a1_2
            }
        }
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel as T
    }
}
