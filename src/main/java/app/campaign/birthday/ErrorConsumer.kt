/*
 * Passes any Throwable from an Rx stream to the code fragment's API error display.
 */
package app.campaign.birthday

class ErrorConsumer(
    val writer: ConfirmCodeSmsFragment,
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        writer.showApiError(error)
    }
}
