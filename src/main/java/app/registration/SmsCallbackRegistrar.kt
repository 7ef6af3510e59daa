/*
 * Listens to a confirm dialog. On the positive answer it launches a job that sends the
 * registration SMS request on the view model's schedulers while loading is tied to vm.loading.
 * Errors go to ThrowableHandler, and success goes to RegisterSmsHandler with the held
 * RegisterModel. The negative answer does nothing.
 */
package app.registration

import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.RegisterModel

class SmsCallbackRegistrar(
    private val fragment: RegisterFragment2,
    private val registerModel: RegisterModel,
) : ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        fragment.launchJob {
            val vm = fragment.viewModel
            vm.smsRepo.registrationRequest()
                .subscribeAndObserveSingle(vm.baseSchedulerProvider)
                .bindLiveData(vm.loading)
                .subscribeSingle(
                    ThrowableHandler(fragment),
                    RegisterSmsHandler(fragment, registerModel),
                )
        }
    }

    override fun onNegative() {
    }
}
