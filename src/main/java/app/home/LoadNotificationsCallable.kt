/*
 * Subscribes to the notification stream and maps each value through the identity mapper, so counts
 * pass unchanged. Counts go to badgeCount and errors go to apiErrors.
 */
package app.home

import app.dialog.RxFunctionAdapter
import app.observe.subscribeObservable
import io.reactivex.disposables.Disposable
import kotlin.jvm.functions.Function0

class LoadNotificationsCallable(private val viewModel: HomeViewModel) :
    Function0<Disposable> {
    public override fun invoke(): Disposable {

        val notifications = viewModel.notificationRepository.observeNotifications()
        val identityIntegerMapper = IdentityIntegerMapper

        val subscribers = notifications.map(RxFunctionAdapter<Int, Int>(18, identityIntegerMapper::invoke)) as io.reactivex.Observable<Int>

        // Returning the Disposable lets the caller stop the subscription.
        return subscribers.subscribeObservable(
            UnoErrorForwarder(
                viewModel
            )::invoke, onNext = BadgeCountForwarder(
                viewModel
            )::invoke
        )
    }
}
