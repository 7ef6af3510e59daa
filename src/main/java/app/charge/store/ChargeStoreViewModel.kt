/*
 * Holds the charge store screen's shared state, which the action classes use. They read its
 * repositories and schedulerProvider, and write results into its holders or errors into apiErrors.
 * combini and combiniDeposit keep the user's current selections between steps.
 */
package app.charge.store

import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.SessionContract
import app.event.Event
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.data.models.CombiniModel
import jp.velmero.core.data.models.ConstantConfigModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import androidx.lifecycle.j0_2

class ChargeStoreViewModel(
        val unoRepository: CardRepository,
        val chargeRepository: ChargeRepository,
        baseSchedulerProvider: SchedulerProvider,
        val userRepository: SessionContract) : BaseViewModel() {

    /**
     * This is exposed as a property so that action classes, which only receive the view model, can
     * schedule their requests.
     */
    val schedulerProvider = baseSchedulerProvider

    val balanceData = j0_2<BalanceResponseModel>()

    val depositLimitData = j0_2<DepositLimitResponseModel>()

    val configData = j0_2<ConstantConfigModel>()

    var combini: CombiniModel? = null

    var combiniDeposit: CombiniDepositModel? = null

    val cancelDepositData = j0_2<Event<Unit>>()

    /**
     * The first call creates combini, and later calls change the existing instance in place, so
     * anything already holding that object sees the new id and name.
     */
    fun setCombini(combiniId: Int, combiniName: String) {
        if (combini == null) {
            combini = CombiniModel(combiniId, combiniName)
        } else {
            combini?.combiniId = combiniId
            combini?.combiniName = combiniName
        }
    }

}
