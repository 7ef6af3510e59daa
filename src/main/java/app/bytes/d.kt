/*
 * Combines e_2 with a two-argument function that returns V, and adds a parameterless i.
 */
package app.bytes

interface d<D, E, V> : e_2<V>, (D, E) -> V {
    fun i()
}
