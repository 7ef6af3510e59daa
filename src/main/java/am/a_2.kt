/*
 * Holds a single nullable Koin instance in a mutable static field.
 */
package am

import org.koin.core.Koin

object a_2 {
    @JvmField
    var b: Koin? = null
}
