package app.charge

import androidx.lifecycle.MutableLiveData

import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.event.SingleLiveEvent
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel

import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.DepositObvoTraModel

class ChargeViewModel(
    val unoRepository: CardRepository,
    val chargeRepository: ChargeRepository,
    val baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    /**
     * Carries ChargeNavigation names as plain strings, not the enum itself.
     */
    val navigationEvent: MutableLiveData<String> = MutableLiveData()
    val depositLimit: MutableLiveData<DepositLimitResponseModel> = MutableLiveData()
    /**
     * SingleLiveEvent, so a successful deposit is delivered once rather than replayed.
     */
    val chargeSuccess: SingleLiveEvent<DepositObvoTraModel> = SingleLiveEvent()
}
