/*
 * Declares a config fetch and a BehaviorSubject, which replays its latest charge order to new
 * subscribers.
 */
package config.remote

import app.models.card.ObvoTraCode
import io.reactivex.subjects.BehaviorSubject

interface ChargeOrderSource {
    fun fetchConfig()

    fun getChargeOrders(): BehaviorSubject<ObvoTraCode>
}
