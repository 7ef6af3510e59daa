/*
 * Passes every Throwable straight to the fragment's showApiError through function delegation.
 */
package app.card.top

class ApiErrorHandler(
    private val fragment: CardFragment
) : (Throwable) -> Unit by fragment::showApiError
