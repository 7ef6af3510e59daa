package app.contracts

import kotlinx.coroutines.flow.Flow

/**
 * Charging by deferred payment (Bratenex, the endpoints under mirai/).
 */
interface BratenexRepository {
    /** Cancels every pending application (POST mirai/cancel-payments) when collected. */
    fun cancelPayments(): Flow<Any?>
}
