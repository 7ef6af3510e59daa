package charge.payeasy

import androidx.lifecycle.MutableLiveData
import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.SessionContract
import app.event.Event
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.PayEasyDepositModel
import navigation.flow.ChargeStep

class ChargePayeasyViewModel(val unoRepository: CardRepository,
                             val chargeRepository: ChargeRepository,
                             val baseSchedulerProvider: SchedulerProvider,
                             val userRepository: SessionContract
) : BaseViewModel() {

    /**
     * Null until a deposit request succeeds; PayEasyDepositHandler sets it before navigating.
     */
    var payEasyDeposit: PayEasyDepositModel? = null
    /**
     * Carries ChargeStep names as plain strings, so observers must compare them against
     * ChargeStep.name.
     */
    val navigationEvent = MutableLiveData<String>()
    val balance=MutableLiveData<BalanceResponseModel>()
    val depositLimit=MutableLiveData<DepositLimitResponseModel>()
    val constantConfig=MutableLiveData<ConstantConfigModel>()
    val chargeCompleted=MutableLiveData<Event<Unit>>()

    /**
     * Emits the constant's name, so renaming a ChargeStep constant changes the string observers
     * receive.
     */
    fun navigate(navigationChargePayeasy: ChargeStep){
        navigationEvent.postValue(navigationChargePayeasy.name)
    }

}
