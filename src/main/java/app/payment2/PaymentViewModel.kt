/*
 * Shared state for the payment flow: the repositories and scheduler provider used by the action
 * classes, LiveData for cards, balance and deposit limit, the payment URL set after a deposit, and
 * a navigation LiveData carrying step names.
 */
package app.payment2

import androidx.lifecycle.MutableLiveData
import app.contracts.CardRepository
import app.contracts.ChargeRepository
import app.contracts.CreditCardRepository
import app.scheduling.SchedulerProvider
import app.sms2.BaseViewModel
import jp.velmero.core.data.models.BalanceResponseModel
import jp.velmero.core.data.models.CreditCardModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import navigation.flow.CreditStep

class PaymentViewModel(
    unoRepository: CardRepository,
    chargeRepository: ChargeRepository,
    creditCardRepository: CreditCardRepository,
    baseSchedulerProvider: SchedulerProvider
) : BaseViewModel() {

    var lastLoadedAt: Long = 0

    var isLoaded: Boolean? = null

    val unoRepository: CardRepository = unoRepository

    val navigation = MutableLiveData<String>()

    val chargeRepository: ChargeRepository = chargeRepository

    val creditCardRepository : CreditCardRepository = creditCardRepository

    /**
     * The delete action mutates this list in place and re-posts it, while loading replaces it
     * entirely.
     */
    val creditCards = MutableLiveData<ArrayList<CreditCardModel>>()

    var paymentUrl : String = ""

    /**
     * Posts the step's enum name, for example WEB_VIEW after a deposit succeeds, and like any
     * LiveData value setter must run on the main thread.
     */
    fun navigateTo(navigationChargeCredit: CreditStep) {
        navigation.value = navigationChargeCredit.name
    }

    val schedulerProvider: SchedulerProvider = baseSchedulerProvider

    val balance = MutableLiveData<BalanceResponseModel>()

    val depositLimit = MutableLiveData<DepositLimitResponseModel>()
}
