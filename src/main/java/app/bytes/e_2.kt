/*
 * Subtype of a_2 that declares no members of its own.
 */
package app.bytes

interface e_2<V> : a_2<V>
