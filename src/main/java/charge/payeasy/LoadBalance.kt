/*
 * Subscribes to unoRepository.loadCards() on the provider's schedulers and ties owner.loading to
 * the request. The emitted value goes to BalanceHandler and any error goes to BalanceErrorHandler.
 * Returns the Disposable.
 */
package charge.payeasy

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class LoadBalance(val owner: ChargePayeasyViewModel) : () -> Disposable {
    override fun invoke(): Disposable {
        return owner.unoRepository.loadCards()
            .subscribeAndObserveSingle(owner.baseSchedulerProvider)
            .bindLiveData(owner.loading).subscribeSingle(BalanceErrorHandler(owner)
            , BalanceHandler(owner))
    }
}
