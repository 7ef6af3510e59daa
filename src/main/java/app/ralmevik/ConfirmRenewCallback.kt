/*
 * Handles the positive button of the renewal confirmation dialog by reading the current card info
 * from the fragment's shared view model and starting a renewal. The card type decides the path. A
 * virtual card sends updateCardVirtual with its design code and the second element of
 * AppSettings.keyAndSalt; the result goes to VirtualCardUpdateLambda or to the error handler. A
 * real card launches a RalmeVikLoadLambda job.
 */
package app.ralmevik

import app.config.AppSettings
import app.dialog.ConfirmDialogFragment
import app.extensions.bindLiveData
import app.extensions.subscribeAndObserveSingle
import app.models.card.CardProduct
import app.models.card.ProductCode
import app.observe.subscribeSingle
import app.evdetec.RalmeVikErrorHandlerC
import app.evdetec.RalmeVikLoadLambda
import app.evdetec.VirtualCardUpdateLambda

class ConfirmRenewCallback(private val fragment: RalmeVikFragment) :
    ConfirmDialogFragment.ConfirmListener {
    override fun onPositive() {
        val data = fragment.getViewModel()
        // If no card info has been emitted yet, the method returns without doing anything, so
        // confirming before the data has loaded does nothing.
        val cardType = data.ralmeVikInfoEvent.value ?: return
        if (cardType.cardType == ProductCode.VIRTUAL.value) {
            val designCode = cardType.designCode ?: return
            val disposable = data.ralmeVikRepository.updateCardVirtual(
                cardType = ProductCode.VIRTUAL.value,
                designCode = designCode,
                key = AppSettings.keyAndSalt?.second.orEmpty()
            )
                .subscribeAndObserveSingle(scheduler = data.baseSchedulerProvider)
                .bindLiveData(data.loading)
                .subscribeSingle(
                    RalmeVikErrorHandlerC(data),
                    VirtualCardUpdateLambda(data)
                )
            // Adding the subscription to the view model's disposables ties its lifetime to the
            // view model rather than to this listener.
            data.disposables.add(disposable)
        } else if (cardType.cardType == ProductCode.REAL.value) {
            // The real-card path needs a design code to be present, even though the value itself
            // is not passed on.
            if (cardType.designCode == null) return
            val cardRegion = ProductCode.REAL.value
            val uno = CardProduct.REAL_PROPER.value
            val value = cardRegion ?: return
            val value1 = uno ?: return
            data.launchJob(RalmeVikLoadLambda(data, value, value1))
        }
    }

    override fun onNegative() {

    }

}
