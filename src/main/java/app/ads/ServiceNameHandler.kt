package app.ads

import app.contracts.LocalDataRepository

/**
 * Takes a possibly null String and passes non-null values to saveAdsId.
 */
class ServiceNameHandler(val service: LocalDataRepository) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        (value as String?)?.let { service.saveAdsId(it) }
    }
}
