/*
 * Loads the saved credit cards when invoked and replaces the view model's card list with the
 * response data, reporting failures to the API error LiveData.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.CreditCardModel

class LoadCreditCards(viewModel: PaymentViewModel) : () -> Any? {

    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel

    override fun invoke(): Any? {
        val vm = mViewModel
        // Load the saved credit cards and publish them
        return mViewModel.creditCardRepository.loadCreditCards()
            .subscribeAndObserveSingle(vm.schedulerProvider)
            .bindLiveData(vm.loading)
            .subscribeSingle(
                onSuccess = {
                    val vAdapt = mViewModel.creditCards
                    val tmpCards = it?.data
                    if (tmpCards != null) {
                        // A null response or null data leaves the previous list untouched, and the
                        // cast requires the data to be an ArrayList, throwing otherwise.
                        vAdapt.value = tmpCards as ArrayList<CreditCardModel>
                    }
                },
                onFailure = {
                    vm.apiErrors.value = it
                }
            )
    }

}
