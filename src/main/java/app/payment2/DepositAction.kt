/*
 * Requests a deposit of the given amount for an account and reference, then stores the returned
 * payment URL on the view model and navigates to the web view step, while failures are posted to
 * the view model's API error LiveData instead.
 */
package app.payment2

import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.observe.subscribeSingle
import navigation.flow.CreditStep

class DepositAction(viewModel : PaymentViewModel,
                    amount : Long,
                    accountId : String,
                    referenceId : String) : () -> Any? {
    /**
     * Co-related view model.
     */
    private val mViewModel = viewModel
    val amount = amount
    val accountId = accountId
    val referenceId = referenceId
    /**
     * A missing payment URL is stored as an empty string, and navigation to the web view step
     * still happens.
     */
    override fun invoke(): Any? {
        val vm = mViewModel
        // Request the deposit and open the payment page
        return mViewModel.chargeRepository.deposit(
                accountId = accountId,
                referenceId = referenceId,
                amount = amount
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
