/*
 * Function object that forwards each Throwable it is called with to the given SingleLiveEvent.
 */
package app.card.top

import app.event.SingleLiveEvent

class ErrorValueFunction(
    private val receiver: SingleLiveEvent<Throwable>,
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        receiver.setValue(p1)
    }
}
