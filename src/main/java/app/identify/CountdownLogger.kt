package app.identify

/**
 * Runs after each countdown tick and leaves the emitted value unchanged.
 */
object CountdownLogger : (Long) -> Unit {
    override fun invoke(it: Long) {
        // Debug log of the remaining seconds; produces no output in this build.
        it.toString()
    }
}
