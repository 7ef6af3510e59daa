/*
 * Sends the registration SMS request again on the view model's schedulers, with loading bound to
 * vm.loading. Errors go to ThrowableForwarder, and success goes to SmsLinkConfirmHandler with
 * delayMillis. The caller must dispose the returned subscription.
 */
package app.registration

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import io.reactivex.disposables.Disposable

class SmsResendAction(
    private val fragment: RegisterFragment2,
    private val delayMillis: Long?,
) : () -> Disposable {
    override fun invoke(): Disposable {
        val vm = fragment.viewModel
        var observable = vm.smsRepo.registrationRequest()
        observable = observable.subscribeAndObserveSingle(vm.baseSchedulerProvider)
        observable = observable.bindLiveData(vm.loading)
        return observable.subscribeSingle(
            ThrowableForwarder(fragment),
            SmsLinkConfirmHandler(fragment, delayMillis),
        )
    }
}
