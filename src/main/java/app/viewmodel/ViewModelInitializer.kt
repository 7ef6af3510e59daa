/*
 * Pairs a view model class with the function that builds it from extras.
 */
package app.viewmodel

import androidx.lifecycle.a1_2

internal class ViewModelInitializer<T : a1_2>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
