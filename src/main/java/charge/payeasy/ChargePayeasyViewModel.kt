/*
 * Holds the PayEasy charge screen's state. It exposes the repositories and the scheduler provider
 * that the Load and Cancel action classes call through, and the postValue fields that their
 * handlers fill. Each action and handler keeps this view model only as owner, so every result
 * reaches observers through these fields or through the inherited loading and apiErrors. Any
 * action can run in any order, since each handler writes only its own field.
 */
package charge.payeasy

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
import androidx.lifecycle.j0_2

class ChargePayeasyViewModel(val unoRepository: CardRepository,
                             val chargeRepository: ChargeRepository,
                             val baseSchedulerProvider: SchedulerProvider,
                             val userRepository: SessionContract
) : BaseViewModel() {

    /**
     * PayEasyDepositHandler sets this before it posts navigation. It stays null until a deposit
     * succeeds.
     */
    var payEasyDeposit: PayEasyDepositModel? = null
    val navigationEvent = j0_2<String>()
    val balance=j0_2<BalanceResponseModel>()
    val depositLimit=j0_2<DepositLimitResponseModel>()
    val constantConfig=j0_2<ConstantConfigModel>()
    val chargeCompleted=j0_2<Event<Unit>>()

    /**
     * Posts only the step's enum name, so observers must compare strings against ChargeStep names.
     */
    fun navigate(navigationChargePayeasy: ChargeStep){
        navigationEvent.postValue(navigationChargePayeasy.name)
    }

}
