/*
 * Ignores what the received list holds and posts Event(Unit) to chargeCompleted on every success.
 */
package charge.payeasy

import app.event.Event

class ChargeCompleteHandler(val owner: ChargePayeasyViewModel) : (List<*>) -> Unit {
    override fun invoke(it: List<*>) {
               owner.chargeCompleted.postValue(Event(Unit))
    }


}
