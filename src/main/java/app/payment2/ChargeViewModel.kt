/*
 * Carries a charge repository and a scheduler provider from its constructor as public properties
 * for callers to build requests on.
 */
package app.payment2

import app.contracts.ChargeRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

class ChargeViewModel(
    chargeRepository: ChargeRepository,
    baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Repository for charge operations.
     */
    val chargeRepository: ChargeRepository = chargeRepository

    /**
     * Scheduler provider for subscriptions.
     */
    val schedulerProvider: SchedulerProvider = baseSchedulerProvider
}
