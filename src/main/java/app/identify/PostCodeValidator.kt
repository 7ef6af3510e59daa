/*
 * Accepts only seven characters that are not all whitespace, so seven spaces are rejected.
 */
package app.identify

object PostCodeValidator : (String) -> Boolean {
    override fun invoke(it: String): Boolean {
        return it.length == 7 && !it.isBlank() && it.isNotEmpty()
    }
}
