package app.payment2

import app.contracts.ChargeRepository
import app.contracts.CreditCardRepository
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/*
 * Names the credit-card charge's jobs (DepositAction, DepositWithCard, LoadCreditCards,
 * LoadDepositLimit, DeleteCreditCard) call on the repository contracts, which stand there under
 * the implementation's names.
 */

/** A new card charged at once (deposit/credit-card): the save flag, the encrypted card, the amount. */
fun ChargeRepository.deposit(accountId: String, referenceId: String, amount: Long) =
    createCardAndDeposit(accountId, referenceId, amount)

/** A saved card charged (deposit/credit-card/{id}). */
fun ChargeRepository.depositWithCard(amount: Long, cardId: String) = depositCreditCard(amount, cardId)

fun ChargeRepository.loadDepositLimit() = getDepositLimit()

/** DELETE credit-cards/{id}. */
fun CreditCardRepository.deleteCard(creditCardId: String) = getCreditCardById(creditCardId)

/** GET credit-cards. */
fun CreditCardRepository.loadCreditCards() = getCreditCards()

/** The jobs' form of app.observe.subscribeSingle: the success handler first, failures by name. */
fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onFailure(it) })
