/*
 * Maps each emitted user to its phone number and passes null on when the user is null.
 */
package app.bratenex

import jp.velmero.core.data.models.UserModel
import kotlinx.coroutines.flow.FlowCollector

class BratenexPhoneNumberMapCollector<T>(private val downstream: FlowCollector<String?>) :
    FlowCollector<UserModel?> {
    override suspend fun emit(value: UserModel?) {
        downstream.emit(value?.phoneNumber)
    }
}
