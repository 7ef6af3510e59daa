/*
 * Converts each received Long into its decimal string form.
 */
package app.dorvotor

object LogLongConsumer : (Long) -> Unit {
    override fun invoke(t: Long) {
        val message = t.toString()
    }
}
