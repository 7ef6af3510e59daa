/*
 * Deletes one saved credit card on the server when invoked and, on success, removes it from the
 * view model's loaded card list, while failures go to the view model's API error LiveData.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import jp.velmero.core.data.models.CreditCardModel

class DeleteCreditCard(viewModel: PaymentViewModel, card: CreditCardModel?) : () -> Any? {
    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel

    /**
     * The card to delete.
     */
    val card = card

    override fun invoke(): Any? {
        val vm = mViewModel
        // Delete the card and drop it from the loaded list
        return mViewModel.creditCardRepository.deleteCard(card?.id.toString())
            .subscribeAndObserveSingle(vm.schedulerProvider)
            .bindLiveData(vm.loading)
            .subscribeSingle(
                onSuccess = {
                    val vAdapt = vm.creditCards.value
                    if (vAdapt != null) {
                        // remove compares by equality, so nothing is removed when the card is null
                        // or absent from the list, yet the list is still re-posted so observers
                        // refresh.
                        vAdapt.remove(card)
                    }
                    vm.creditCards.value = vAdapt
                },
                onFailure = {
                    vm.apiErrors.value = it
                }
            )
    }

}
