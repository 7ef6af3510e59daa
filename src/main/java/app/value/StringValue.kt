/*
 * Wraps a String as a ValueHolder, whose toString returns the bare value.
 */
package app.value

data class StringValue(override val value: String) : ValueHolder {
    override fun toString(): String = value
}
