/*
 * Holds what a gift code deposit needs and a one-shot event for its result; SubscriptionFactory
 * reads these public fields directly and writes giftCode.
 */
package app.giftcode

import app.contracts.ChargeRepository
import app.contracts.SessionContract
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.GiftCodeModel

class GiftCodeViewModel(
    val chargeRepository: ChargeRepository,
    val baseSchedulerProvider: SchedulerProvider,
    val userRepository: SessionContract
) : BaseViewModel() {

    val giftCode = SingleLiveEvent<GiftCodeModel>()

}
