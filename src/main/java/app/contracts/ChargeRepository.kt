/*
 * Declares the charge calls as RxJava 2 types. Each request is a Single that ends with one result
 * or an error. The pending deposit is an Observable, which may emit more than once.
 * clearRemoteConfig and clearPendingDeposit return nothing to wait on.
 */
package app.contracts

import io.reactivex.Observable
import io.reactivex.Single
import jp.velmero.core.data.models.ChargeStatusModel
import jp.velmero.core.data.models.CombiniDepositModel
import jp.velmero.core.data.models.CreditCardDepositModel
import jp.velmero.core.data.models.DepositLimitResponseModel
import jp.velmero.core.data.models.DepositObvoTraModel
import jp.velmero.core.data.models.GiftCodeModel
import jp.velmero.core.data.models.GmoModel
import jp.velmero.core.data.models.PayEasyDepositModel
import jp.velmero.core.data.models.TransactionPendingDepositModel

/**
 * Deposits (charges) to the card and the state around them: pending deposits, limits and which
 * charge methods are open.
 */
interface ChargeRepository {
    fun clearRemoteConfig()
    /**
     * This is an Observable rather than a Single, so a subscriber can receive several
     * pending-deposit values until it disposes.
     */
    fun getPendingDeposit(): Observable<TransactionPendingDepositModel>
    fun clearPendingDeposit()
    fun getChargeStatus(): Single<ChargeStatusModel>
    fun getDepositLimit(): Single<DepositLimitResponseModel>
    fun depositCreditCard(amount: Long, creditCardId: String): Single<CreditCardDepositModel>
    fun depositPayEasy(amount: Long, paymentType: String): Single<PayEasyDepositModel>
    /**
     * Takes orderCode before amount, the reverse of the order in depositCreditCard and
     * depositPayEasy.
     */
    fun depositCombini(orderCode: Int, amount: Long): Single<CombiniDepositModel>
    fun depositObvoTra(qrCode: String): Single<DepositObvoTraModel>
    fun depositGiftCode(giftCode: String): Single<GiftCodeModel>
    /**
     * saveCard is a String rather than a Boolean, so the caller decides how the flag is written.
     */
    fun createCardAndDeposit(saveCard: String, encrypted: String, amount: Long): Single<CreditCardDepositModel>
    fun cancelCreditCardDeposit(creditCardId: String): Single<List<GmoModel>>
    fun cancelDepositByOrder(orderId: String): Single<List<GmoModel>>
    fun checkCreditCardInvalid(encrypted: String): Single<Any>
}
