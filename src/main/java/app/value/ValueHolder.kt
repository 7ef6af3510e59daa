/*
 * Contract for types that expose their content as one String value.
 */
package app.value

interface ValueHolder {
    val value: String
}
