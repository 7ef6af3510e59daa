package charge.payeasy

import app.event.Event

class ChargeCompleteHandler(val owner: ChargePayeasyViewModel) : kotlin.jvm.functions.Function1<List<*>, Unit> {
    /**
     * The list contents are ignored; any successful result counts as completion.
     */
    override fun invoke(it: List<*>) {
               owner.chargeCompleted.j(Event(Unit))
    }


}
