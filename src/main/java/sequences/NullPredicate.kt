/*
 * Returns true only for null, so the filter keeps non-null elements.
 */
package sequences

internal object NullPredicate : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it == null
}
