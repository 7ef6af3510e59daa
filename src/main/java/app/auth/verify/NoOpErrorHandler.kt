package app.auth.verify

/**
 * Ignores any value; checkMaintenance uses it for the success result.
 */
object NoOpErrorHandler : (Any) -> Unit {
    override fun invoke(result: Any) {
        // Nothing to do
    }
}
