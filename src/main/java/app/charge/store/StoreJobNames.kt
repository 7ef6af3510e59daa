package app.charge.store

import app.contracts.ChargeRepository

/*
 * The repository calls the convenience-store actions name under other names: each is the
 * ChargeRepository member of the same role.
 */

/** POST deposit/combini/{orderId}/cancel (ChargeRepository.cancelDepositByOrder). */
fun ChargeRepository.cancelDeposit(depositId: String) = cancelDepositByOrder(depositId)

/** GET deposit/deposit-limit (ChargeRepository.getDepositLimit). */
fun ChargeRepository.loadDepositLimit() = getDepositLimit()

/** Single.delay by no time in [unit] (the cancel's result is handed on on a scheduler of its own). */
fun <T> io.reactivex.Single<T>.delay(unit: java.util.concurrent.TimeUnit): io.reactivex.Single<T> = delay(0L, unit)
