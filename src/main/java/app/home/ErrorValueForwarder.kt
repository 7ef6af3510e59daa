/*
 * Writes each throwable it receives into the SingleLiveEvent given at construction.
 */
package app.home

import app.event.SingleLiveEvent

class ErrorValueForwarder(
    private val target: SingleLiveEvent<Throwable>,
) : Function1<Throwable, Unit> {
    public override fun invoke(e: Throwable) {
        target.value = e
    }
}
