/*
 * Publishes the error from a failed charge-status request to the view model's apiErrors.
 */
package giftcode

class ErrorMessageHandler(
    private val owner: GiftcodeViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        owner.apiErrors.value = e
    }
}
