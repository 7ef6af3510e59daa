/*
 * Deposits an amount using the card at a position in the view model's loaded card list, then
 * stores the returned payment URL and moves to the web view step, or reports failure through the
 * API error LiveData.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import navigation.flow.CreditStep

class DepositWithCard(viewModel: PaymentViewModel, cardIndex: Int, amount: Long) : () -> Any? {

    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel
    val cardIndex = cardIndex
    val amount = amount
    override fun invoke(): Any? {
        val vm = mViewModel
        // An index outside the loaded list throws, and an unloaded list yields a null card whose
        // id is sent as the string "null".
        val vCardItem = mViewModel.creditCards.value?.get(cardIndex)
        // Deposit with the selected card and open the payment page
        return mViewModel.chargeRepository.depositWithCard(
                amount = amount,
                cardId = vCardItem?.id.toString()
            )
            .subscribeAndObserveSingle(vm.schedulerProvider)
            .bindLiveData(vm.loading)
            .subscribeSingle(
                onSuccess = {
                    val tmpCards = it.paymentUrl ?: ""
                    mViewModel.paymentUrl = tmpCards
                    mViewModel.navigateTo(CreditStep.WEB_VIEW)
                },
                onFailure = {
                    vm.apiErrors.value = it
                }
            )
    }

}
