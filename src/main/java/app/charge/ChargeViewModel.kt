/*
 * Holds the card and charge repositories, the scheduler provider and the outputs that the charge
 * handlers write. ChargeLimitResultHandler fills depositLimit, ChargeObvoTraResultHandler fills
 * chargeSuccess and navigationEvent, and both error handlers post to apiErrors.
 */
package app.charge


import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.DepositObvoTraModel
import androidx.lifecycle.j0_2

class ChargeViewModel(
    val unoRepository: CardRepository,
    val chargeRepository: ChargeRepository,
    val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    val navigationEvent: j0_2<String> = j0_2()
    val depositLimit: j0_2<DepositLimitResponseModel> = j0_2()
    val chargeSuccess: SingleLiveEvent<DepositObvoTraModel> = SingleLiveEvent()
}
