/*
 * Runs the combini charge when the user confirms the charge dialog. It logs an analytics event and
 * sends the charge request with the loading state bound. It then stores the deposit result on the
 * view model and hands the outcome to the error or success handler.
 */
package jp.velmero.feature.charge.store.fragment

import analytics.AppsFlyerEvents
import app.dialog.ConfirmDialogFragment
import extensions.bindLiveData
import extensions.subscribeAndObserveSingle
import observe.subscribeSingle

class CombiniChargeListener(
    private val billingAmount: Long,
    private val chargeFragment: ChargeByStoreFragment
) : ConfirmDialogFragment.ConfirmListener {

    override fun onPositive() {
        // A zero or negative amount, or no selected combini, makes confirming do nothing.
        if (billingAmount > 0 && chargeFragment.viewModel.combini != null) {
            val context = chargeFragment.requireContext()
            val uno = chargeFragment.viewModel.userRepository.getUno().orEmpty()
            AppsFlyerEvents.logChargeRequest(context, uno, "コンビニ", billingAmount)

            val viewModel = chargeFragment.viewModel
            val single = viewModel.chargeRepository
                .requestChargeByCombini(viewModel.combini!!.combiniId, billingAmount)
                .subscribeAndObserveSingle(viewModel.schedulers)
                .bindLiveData(viewModel.loading)
                // Keep the deposit result on the view model for the success screen
                .doOnSuccess { viewModel.combiniDeposit = it }
            val disposable = single.subscribeSingle(
                CombiniChargeErrorHandler(chargeFragment),
                CombiniChargeSuccessHandler(chargeFragment)
            )
            // Registering the request with the fragment's composite disposable lets it be disposed
            // together with the fragment's other subscriptions.
            chargeFragment.compositeDisposable.add(disposable)
        }
    }

    override fun onNegative() {
    }
}
