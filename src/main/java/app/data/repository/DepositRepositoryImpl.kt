/*
 * Sends deposit, cancellation and card-check requests for several payment methods through
 * DepositApi, building each JSON body inline and turning each response into a model with a mapper
 * object. A public pendingDeposit field acts as a cache: getPendingDeposit emits it before the API
 * result, and clearPendingDeposit empties it. Some mapper and callback objects are built with the
 * repository itself as an argument. The ObvoTra deposit reads its charge order from the
 * remote-config subject each time it is called.
 */
package app.data.repository

import api.DepositApi
import app.contracts.ChargeRepository
import app.models.card.ObvoTraCode
import com.google.gson.JsonObject
import config.remote.ChargeOrderSource
import io.reactivex.Observable
import jp.velmero.core.data.models.ChargeStatusModel
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.data.models.CreditCardDepositModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.DepositObvoTraModel
import jp.velmero.core.data.models.GiftCodeModel
import jp.velmero.core.data.models.GmoModel
import jp.velmero.core.data.models.PayEasyDepositModel
import jp.velmero.core.data.models.TransactionPendingDepositModel

class DepositRepositoryImpl(
    private val api: DepositApi,
    private val remoteConfigDataSource: ChargeOrderSource,
) : ChargeRepository {
    @JvmField
    var pendingDeposit: TransactionPendingDepositModel? = null
    /**
     * The reference is taken once here; depositObvoTra reads its current value on every call.
     */
    private val paymentTypeSubject = remoteConfigDataSource.getChargeOrders()

    /**
     * Despite its name, this only calls fetchConfig on the charge-order source and resets nothing
     * held here.
     */
    override fun clearRemoteConfig() {
        remoteConfigDataSource.fetchConfig()
    }

    /**
     * Observable.create runs its lambda once per subscription, so the cached value is read when a
     * subscriber subscribes, not when this method is called. Concat subscribes to the API call
     * only after the cached part completes, so each subscriber gets at most two items: the cached
     * deposit, if there is one, and then the remote one.
     */
    override fun getPendingDeposit(): Observable<TransactionPendingDepositModel> {
        // Emits the cached pending deposit first, then the one fetched from the API
        val cached = Observable.create<TransactionPendingDepositModel> { emitter ->
            pendingDeposit?.let { emitter.onNext(it) }
            // Must complete even when nothing was emitted, or concat would never move on to the
            // API call.
            emitter.onComplete()
        }
        val remote = api.getPendingDeposit()
            .map<TransactionPendingDepositModel>(TransactionPendingDepositMapper(this))
        return Observable.concat(cached, remote.toObservable())
    }

    /**
     * After this, the next getPendingDeposit subscription emits only the API result.
     */
    override fun clearPendingDeposit() {
        pendingDeposit = null
    }

    override fun getChargeStatus() =
        api.getMaintenanceStatus()
            .map<ChargeStatusModel>(ChargeStatusMapper)

    override fun getDepositLimit() =
        api.getDepositLimit()
            .map<DepositLimitResponseModel>(DepositLimitMapper)

    override fun depositCreditCard(amount: Long, creditCardId: String) =
        api.submitCreditCardDeposit(
            creditCardId,
            JsonObject().apply {
                // The Long goes into the JSON body as a number, not a string.
                addProperty("amount", amount)
            }
        )
            .map<CreditCardDepositModel>(CreditCardDepositMapper2)

    override fun depositPayEasy(amount: Long, paymentType: String) =
        api.createPayEasyDeposit(
            JsonObject().apply {
                addProperty("amount", amount)
                addProperty("payment_type", paymentType)
            }
        )
            .map<PayEasyDepositModel>(PayEasyDepositMapper)

    override fun depositCombini(orderCode: Int, amount: Long) =
        api.createCombiniDeposit(
            JsonObject().apply {
                addProperty("amount", amount)
                // The order code goes into the body under the "combini_code" key.
                addProperty("combini_code", orderCode)
            }
        )
            .map<CombiniDepositModel>(CombiniDepositMapper)

    override fun depositObvoTra(qrCode: String) =
        api.createObvoTraDeposit(
            JsonObject().apply {
                addProperty("qr_code", qrCode)
                // The flag is a JSON string, not a number.
                addProperty("flag", "2")
                // If the remote-config subject has no value yet, value is null and
                // ObvoTraCode.SEVEN_BANK's value is sent instead.
                addProperty("ab_charge_order", (paymentTypeSubject.value ?: ObvoTraCode.SEVEN_BANK).value)
            }
        )
            .map<DepositObvoTraModel>(DepositObvoTraMapper)

    override fun depositGiftCode(giftCode: String) =
        api.createGiftCodeDeposit(
            JsonObject().apply {
                addProperty("code", giftCode)
            }
        )
            .map<GiftCodeModel> { it.data }

    override fun createCardAndDeposit(
        saveCard: String,
        encrypted: String,
        amount: Long
    ) =
        api.createCreditCardDeposit(
            JsonObject().apply {
                addProperty("amount", amount)
                addProperty("save_card", saveCard)
                addProperty("encrypted", encrypted)
            }
        )
            .map<CreditCardDepositModel>(CreditCardDepositMapper)

    /**
     * The map runs before doOnSuccess, so the callback sees the list the filter returned. The
     * callback runs only on success, before the list reaches downstream.
     */
    override fun cancelCreditCardDeposit(creditCardId: String) =
        api.cancelPayEasyDeposit(creditCardId)
            .map<List<GmoModel>>(GmoRemoveByIdFilter(this, creditCardId))
            .doOnSuccess(PendingDepositListUpdater(this))

    /**
     * Same order as the cancellation above: first the filtered list is built, then the success
     * callback gets it.
     */
    override fun cancelDepositByOrder(orderId: String) =
        api.cancelCombiniDeposit(orderId)
            .map<List<GmoModel>>(ExcludeGmoByIdFunction(this, orderId))
            .doOnSuccess(SetGmoListAction(this))

    override fun checkCreditCardInvalid(encrypted: String) =
        api.validateCreditCard(
            JsonObject().apply {
                addProperty("encrypted", encrypted)
            }
        )
            .map<Any>(ResponseDataMapper3)
}
