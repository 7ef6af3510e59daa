/*
 * On click, fetches the charge status with the loading state bound. StoreStatusHandler then
 * navigates or shows a maintenance message, and StoreLoadErrorHandler handles a failure.
 */
package jp.velmero.feature.charge.store.fragment

import android.view.View
import extensions.bindLiveData
import extensions.subscribeAndObserveSingle
import observe.subscribeSingle

class StoreListLoader(
    private val fragment: SelectStoreFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Without a selected combini the click does nothing.
        if (fragment.viewModel.combini != null) {
            val viewModel = fragment.viewModel
            val single = viewModel.chargeRepository.getChargeStatus()
                .subscribeAndObserveSingle(viewModel.schedulers)
                .bindLiveData(viewModel.loading)
            val disposable = single.subscribeSingle(
                StoreLoadErrorHandler(fragment),
                StoreStatusHandler(fragment)
            )
            fragment.compositeDisposable.add(disposable)
        }
    }
}
