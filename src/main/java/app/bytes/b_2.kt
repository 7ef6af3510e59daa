/*
 * Functional interface whose single method a tests any value and returns a Boolean.
 */
package app.bytes

fun interface b_2<T> {
    fun a(value: Any?): Boolean
}
