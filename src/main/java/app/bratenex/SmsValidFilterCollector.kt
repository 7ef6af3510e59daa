/*
 * Passes only true values on to the downstream collector and drops every false value.
 */
package app.bratenex

import kotlinx.coroutines.flow.FlowCollector

class SmsValidFilterCollector<T> (private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value == true) {
            downstream.emit(value)
        }
    }
}
