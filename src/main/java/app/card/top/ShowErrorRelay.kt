/*
 * Delegates each Throwable to setValue on the supplied SingleLiveEvent.
 */
package app.card.top

import app.event.SingleLiveEvent

class ShowErrorRelay(
    private val error: SingleLiveEvent<Throwable>
) : (Throwable) -> Unit by error::setValue
