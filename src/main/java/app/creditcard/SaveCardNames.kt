package app.creditcard

import app.payment2.PaymentViewModel
import io.reactivex.disposables.Disposable

/** Starts the charge of a new card (DepositAction), ended when the view model is cleared. */
fun PaymentViewModel.deposit(job: () -> Any?) {
    (job() as? Disposable)?.let { disposables.add(it) }
}
