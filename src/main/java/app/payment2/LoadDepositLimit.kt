/*
 * Fetches the deposit limit from the charge repository when invoked and posts it to the view
 * model's depositLimit LiveData, or posts the error to apiErrors.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadDepositLimit(viewModel: PaymentViewModel) : () -> Any? {
    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel

    /**
     * As in the other payment actions, the loading state is bound to vm.loading before
     * subscribing.
     */
    override fun invoke(): Any? {
        val vm = mViewModel
        // Load the deposit limit and publish the result
        return mViewModel.chargeRepository.loadDepositLimit()
            .subscribeAndObserveSingle(vm.schedulerProvider)
            .bindLiveData(vm.loading)
            .subscribeSingle(
                onSuccess = {
                    vm.depositLimit.value = it
                },
                onFailure = {
                    vm.apiErrors.value = it
                }
            )
    }
}
