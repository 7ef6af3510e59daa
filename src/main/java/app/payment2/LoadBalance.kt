/*
 * Fetches the balance through the card repository's loadCards call when invoked, publishing the
 * result to the view model's balance LiveData or the error to its API error LiveData, with
 * vm.loading bound while the request runs.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle

class LoadBalance(viewModel: PaymentViewModel) : () -> Any? {
    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel

    override fun invoke(): Any? {
        val vm = mViewModel
        // Load the balance and publish the result
        return mViewModel.unoRepository.loadCards()
            .subscribeAndObserveSingle(vm.schedulerProvider)
            .bindLiveData(vm.loading)
            .subscribeSingle(
                onSuccess = {
                    vm.balance.value = it
                },
                onFailure = {
                    vm.apiErrors.value = it
                }
            )
    }
}
